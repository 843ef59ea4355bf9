package com.cz.legazy.Model;

import com.cz.legazy.Model.response.AllowPlaylistDetail;
import com.google.gson.annotations.SerializedName;

/**
 * One playlist of the list screen: an admin URL as the server sends it, or a playlist copied
 * from the other lists.
 */
public class MDUserData extends AllowPlaylistDetail {
    @SerializedName("mac_id")
    public String macId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    protected MDUserData() {
    }

    public MDUserData(int id, String playlistName, String playlistUrl, String macId,
                      String createdAt, String updatedAt, String playlist_type) {
        super(id, playlistName, playlistUrl, playlist_type);
        this.macId = macId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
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
}
