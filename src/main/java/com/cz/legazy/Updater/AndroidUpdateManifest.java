/*
 * Gson model of the update-check JSON response, mapping snake_case keys onto public fields.
 * Missing keys leave booleans false, numbers 0 and objects null, which the update manager treats
 * as no update or as missing APK fields.
 */
package com.cz.legazy.Updater;

import com.google.gson.annotations.SerializedName;

public class AndroidUpdateManifest {
    @SerializedName("platform_version")
    public String platformVersion;

    @SerializedName("ok")
    public boolean ok;

    @SerializedName("update_available")
    public boolean updateAvailable;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("template_key")
    public String templateKey;

    @SerializedName("current_version_code")
    public int currentVersionCode;

    @SerializedName("latest_version_code")
    public int latestVersionCode;

    @SerializedName("latest_version_name")
    public String latestVersionName;

    @SerializedName("reason")
    public String reason;

    @SerializedName("release")
    public Release release;

    @SerializedName("apk")
    public Apk apk;

    /**
     * Release metadata; of its fields only sizeBytes is read, as a fallback size for the update
     * dialog.
     */
    public static class Release {
        @SerializedName("version_code")
        public int versionCode;

        @SerializedName("version_name")
        public String versionName;

        @SerializedName("sha256")
        public String sha256;

        @SerializedName("size_bytes")
        public long sizeBytes;

        @SerializedName("released_at")
        public String releasedAt;
    }

    /**
     * Download details: url and sha256 must both be present before a download starts, and
     * sizeBytes is shown when positive.
     */
    public static class Apk {
        @SerializedName("url")
        public String url;

        @SerializedName("sha256")
        public String sha256;

        @SerializedName("size_bytes")
        public long sizeBytes;
    }
}
