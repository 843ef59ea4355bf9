/*
 * Gson fills the five playlist lists from the playlists answer through the annotated keys, and the
 * getters hand them out unchanged. A key that is absent from the JSON leaves its list null, so
 * callers must check each getter for null before iterating.
 */
package com.cz.legazy.API;

import com.cz.legazy.Model.MDUserData;
import com.cz.legazy.Model.response.AllowPlaylistDetail;
import com.cz.legazy.Model.response.ReSellerPlaylistDetail;
import com.cz.legazy.Model.response.UserAddedPlay;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The playlists of a device: the admin's, the device's own, and for a login the allowed,
 * user-added and reseller ones.
 */
public class UserJsonResponse {
    /**
     * These are admin playlists, read straight as MDUserData, which adds the owner id and
     * timestamps to the basic playlist fields.
     */
    @SerializedName("admin_allow_url")
    private List<MDUserData> adminAllowUrl;

    @SerializedName("data")
    private List<DataResponse> data;

    @SerializedName("allow_playlist_details")
    private List<AllowPlaylistDetail> allowPlaylistDetails;

    @SerializedName("user_added_playlist")
    private List<UserAddedPlay> userAddedPlaylist;

    /**
     * The key is matched exactly as written, so the field name and getter keep the same spelling.
     */
    @SerializedName("resaller_added_playlist")
    private List<ReSellerPlaylistDetail> resaller_added_playlist;

    public List<MDUserData> getAdminAllowUrl() {
        return adminAllowUrl;
    }

    public List<DataResponse> getData() {
        return data;
    }

    public List<AllowPlaylistDetail> getAllowPlaylistDetails() {
        return allowPlaylistDetails;
    }

    public List<UserAddedPlay> getUserAddedPlaylist() {
        return userAddedPlaylist;
    }

    public List<ReSellerPlaylistDetail> getResaller_added_playlist() {
        return resaller_added_playlist;
    }
}
