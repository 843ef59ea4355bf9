package com.cz.legazy.API;

import com.google.gson.annotations.SerializedName;

/**
 * A playlist that the device added itself.
 */
public class DataResponse {
    @SerializedName("id")
    private int id;

    @SerializedName("playlist_name")
    private String playlistName;

    @SerializedName("playlist_url")
    private String playlistUrl;

    @SerializedName("mac_id")
    private String macId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("playlist_type")
    private String playlist_type;

    public int getId() {
        return id;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistUrl() {
        return playlistUrl;
    }

    public String getMacId() {
        return macId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getPlaylist_type() {
        return playlist_type;
    }
}
