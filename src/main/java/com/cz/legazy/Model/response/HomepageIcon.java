/*
 * One homepage icon entry: a background image and a logo value, filled by Gson and read through
 * getters.
 */
package com.cz.legazy.Model.response;

import com.google.gson.annotations.SerializedName;

public class HomepageIcon {
    @SerializedName("bg_img")
    private String bgImg;

    @SerializedName("logo")
    private String logo;

    public String getBgImg() {
        return bgImg;
    }

    public String getLogo() {
        return logo;
    }
}
