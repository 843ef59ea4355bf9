/*
 * Holds the device details nested under "data" in CustomBaseUrlRequest. The fields are write-only
 * and are set only by the constructor.
 */
package com.cz.legazy.Model.request;

import com.google.gson.annotations.SerializedName;

public class RequestData {
    @SerializedName("device_key")
    private String deviceKey;

    @SerializedName("mac_address")
    private String macAddress;

    @SerializedName("device_type")
    private String deviceType;

    public RequestData(String deviceKey, String macAddress, String deviceType) {
        this.deviceKey = deviceKey;
        this.macAddress = macAddress;
        this.deviceType = deviceType;
    }
}
