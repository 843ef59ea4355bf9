/*
 * Wraps a single private preferences file behind static getters and savers, keyed by the names in
 * Constant. Every call looks the file up again by name through the given Context, so no instance
 * is kept. Writes take effect in memory at once and reach disk later.
 */
package com.cz.legazy.Utlis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. getString without a default gives "" for a missing key, so
 * callers can compare the result without a null check.
 */
public class SharedPrefs {
    /**
     * Renaming this file name starts the app from an empty store, because saved values stay in the
     * old file.
     */
    private static final String PREFS_NAME = "iptv_player_prefs";

    /**
     * MODE_PRIVATE limits the file to this app's own user id.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * These getters return the default for a missing key. Android throws ClassCastException if the
     * key was saved with another type.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void save(Context context, String key, String value) {
        // apply() updates the in-memory map before returning, so a read right after sees the
        // value. The disk write is asynchronous and any failure is not reported.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
