/*
 * Gson fills this object from the app-config answer. Top-level fields carry the status, message
 * and mobile URL. Data holds the expiry date and two URLData lists. Userdetails holds the branding
 * icons and the base URL those icon paths sit under. Any key absent from the JSON leaves a
 * reference field null.
 */
package com.cz.legazy.Model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The panel's config answer. It is cached as JSON in SharedPrefs and read back by the screens.
 */
public class CustomBaseUrlResponse {
    /**
     * status is a boxed Boolean, so an absent key makes getStatus return null, and unboxing it
     * directly in a condition would throw NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("mobile_url")
    private String mobileUrl;

    /**
     * This is a primitive boolean, so an absent "seller_id" key reads as false.
     */
    @SerializedName("seller_id")
    private boolean sellerID;

    @SerializedName("website_url")
    private String websiteUrl;

    @SerializedName("website_info")
    private String websiteInfo;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_password")
    private String userPassword;

    @SerializedName("data")
    private Data data;

    @SerializedName("userdetails")
    private Userdetails userdetails;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public boolean getSellerID() {
        return sellerID;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getWebsiteInfo() {
        return websiteInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public Data getData() {
        return data;
    }

    public Userdetails getUserdetails() {
        return userdetails;
    }

    /**
     * The "dns_list" and "urls" lists are both read as URLData, so they carry the same set of
     * fields.
     */
    public static class Data {
        @SerializedName("expiry_date")
        private String expiryDate;

        @SerializedName("dns_list")
        private List<URLData> dnsList;

        @SerializedName("urls")
        private List<URLData> urls;

        public String getExpiryDate() {
            return expiryDate;
        }

        public List<URLData> getDnsList() {
            return dnsList;
        }

        public List<URLData> getUrls() {
            return urls;
        }
    }

    /**
     * The user details group the homepage icons with the base URL for icons and images, and the
     * hide_mac_address value.
     */
    public static class Userdetails {
        @SerializedName("homepage_icons")
        private List<HomepageIcon> homepageIcons;

        @SerializedName("base_url_for_icons_and_imgs")
        private String baseUrlForIconsAndImgs;

        /**
         * This is a boxed Integer, so when the key is absent it is null rather than 0, and callers
         * must check for null before comparing.
         */
        @SerializedName("hide_mac_address")
        private Integer hideMacAddress;

        public List<HomepageIcon> getHomepageIcons() {
            return homepageIcons;
        }

        public String getBaseUrlForIconsAndImgs() {
            return baseUrlForIconsAndImgs;
        }

        public Integer getHideMacAddress() {
            return hideMacAddress;
        }
    }
}
