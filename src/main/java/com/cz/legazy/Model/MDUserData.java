package com.cz.legazy.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One playlist of the list screen: an admin URL as the server sends it, or a playlist copied
 * from the other lists.
 */
public class MDUserData {
    @SerializedName("id")
    private int id;

    @SerializedName("playlist_name")
    private String playlistName;

    @SerializedName("playlist_url")
    private String playlistUrl;

    @SerializedName("mac_id")
    public String macId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("playlist_type")
    private String playlist_type;

    public MDUserData(int id, String playlistName, String playlistUrl, String macId,
                      String createdAt, String updatedAt, String playlist_type) {
        this.id = id;
        this.playlistName = playlistName;
        this.playlistUrl = playlistUrl;
        this.macId = macId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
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
