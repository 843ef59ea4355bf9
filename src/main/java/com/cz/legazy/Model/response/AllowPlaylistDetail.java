package com.cz.legazy.Model.response;

import com.google.gson.annotations.SerializedName;

/**
 * A playlist that the panel allows a logged-in user; UserAddedPlay and ReSellerPlaylistDetail
 * have the same fields, MDUserData adds the owner and dates.
 */
public class AllowPlaylistDetail {
    @SerializedName("id")
    private int id;

    @SerializedName("playlist_name")
    private String playlistName;

    @SerializedName("playlist_url")
    private String playlistUrl;

    @SerializedName("playlist_type")
    private String playlist_type;

    public AllowPlaylistDetail() {
    }

    protected AllowPlaylistDetail(int id, String playlistName, String playlistUrl, String playlist_type) {
        this.id = id;
        this.playlistName = playlistName;
        this.playlistUrl = playlistUrl;
        this.playlist_type = playlist_type;
    }

    public int getId() {
        return id;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistUrl() {
        return playlistUrl;
    }

    public String getPlaylist_type() {
        return playlist_type;
    }
}
