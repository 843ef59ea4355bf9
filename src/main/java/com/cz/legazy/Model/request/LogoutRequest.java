/*
 * This is the request body for logoutUser. Its three fields are set once by the constructor and
 * written by Gson under these keys.
 */
package com.cz.legazy.Model.request;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {
    @SerializedName("user_id")
    private String userId;

    @SerializedName("password")
    private String password;

    @SerializedName("device_type")
    private String deviceType;

    public LogoutRequest(String userId, String password, String deviceType) {
        this.userId = userId;
        this.password = password;
        this.deviceType = deviceType;
    }
}
