/*
 * This is the answer to logoutUser. status is primitive, so a missing key reads as false, and msg
 * carries the panel's text.
 */
package com.cz.legazy.Model.response;

import com.google.gson.annotations.SerializedName;

public class LogoutResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String msg;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
