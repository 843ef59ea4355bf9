/*
 * This is the request body for getDynamicBaseURL. Gson writes each private field under its
 * annotated key. The constructor is the only place the fields are set, and there are no getters.
 */
package com.cz.legazy.Model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the panel for this app's config; user id and password are empty unless logged in.
 */
public class CustomBaseUrlRequest {
    @SerializedName("app_id")
    private String appId;

    @SerializedName("app_key")
    private String appKey;

    @SerializedName("token")
    private String token;

    /**
     * The device's key, MAC address and type are sent nested as one "data" object rather than as
     * top-level keys.
     */
    @SerializedName("data")
    private RequestData data;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("password")
    private String password;

    /**
     * The seller id is sent as a String here, while the response maps its own "seller_id" to a
     * boolean.
     */
    @SerializedName("seller_id")
    private String sellerId;

    public CustomBaseUrlRequest(String appId, String appKey, String token, RequestData data,
                                String userId, String password, String sellerId) {
        this.appId = appId;
        this.appKey = appKey;
        this.token = token;
        this.data = data;
        this.userId = userId;
        this.password = password;
        this.sellerId = sellerId;
    }
}
