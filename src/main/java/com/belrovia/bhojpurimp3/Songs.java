package com.belrovia.bhojpurimp3;

/**
 * Class that represents a song
 */
public class Songs {

    public String empid;
    public String name;
    public String url;

    /**
     * empid is loaded by Glide as the row thumbnail, and url is the address that gets played.
     */
    public Songs(String id, String name, String s_url) {
        this.empid = id;
        this.name = name;
        this.url = s_url;
    }
}
