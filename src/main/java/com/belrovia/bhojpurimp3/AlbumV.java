/*
 * Plain holder for one album's id, name, thumbnail address and song count, which AlbumsAdapterV
 * reads to fill each row and to open that album's songs.
 */
package com.belrovia.bhojpurimp3;

/**
 * Class that represents an album
 */
public class AlbumV {

    private int id;
    private String name;
    private String thumbnail;
    /**
     * Kept as text, so the row's count view shows it exactly as given, with no formatting.
     */
    private String numOfSongs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getNumOfSongs() {
        return numOfSongs;
    }

    public void setNumOfSongs(String numOfSongs) {
        this.numOfSongs = numOfSongs;
    }
}
