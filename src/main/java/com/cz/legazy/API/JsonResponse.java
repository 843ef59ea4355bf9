package com.cz.legazy.API;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to addID: the device's key and its licence status.
 */
public class JsonResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("remaining_days")
    public int remaining_days;

    @SerializedName("is_allowed")
    public int is_allowed;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("device_key")
        public String device_key;
    }
}
