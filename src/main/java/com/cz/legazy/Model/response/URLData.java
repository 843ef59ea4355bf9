/*
 * Gson reads these entries from both the DNS list and the URL list. The getters are read-only. id
 * is a boxed Integer, so an entry without an id returns null, and assigning that to an int would
 * throw.
 */
package com.cz.legazy.Model.response;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the panel's DNS list or admin URL list.
 */
public class URLData {
    @SerializedName("id")
    private Integer id;

    @SerializedName("url")
    private String url;

    @SerializedName("playlist_name")
    private String playlistName;

    /**
     * Entries may carry credentials alongside the url. Like every other field here, these are null
     * when the key is absent.
     */
    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("playlist_type")
    private String playlistType;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPlaylistType() {
        return playlistType;
    }
}
