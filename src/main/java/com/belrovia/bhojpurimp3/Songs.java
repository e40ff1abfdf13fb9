package com.belrovia.bhojpurimp3;

/**
 * Class that represents a song
 */
public class Songs {

    public String thumbnail;
    public String name;
    public String url;

    /**
     * thumbnail is the image that Glide loads into the row, and url is the address that gets played.
     */
    public Songs(String thumbnail, String name, String url) {
        this.thumbnail = thumbnail;
        this.name = name;
        this.url = url;
    }
}
