/*
 * Holds the preference key names that SharedPrefs reads and writes, plus three category lists kept
 * for the whole process. The lists are filled when a playlist is parsed and read by other screens.
 * clearConstantData empties them before the next parse.
 */
package com.cz.legazy.Utlis;

import com.cz.legazy.Model.M3U.CombineModel_Live;
import com.cz.legazy.Model.M3U.CombineModel_Movies;
import com.cz.legazy.Model.M3U.CombineModel_Series;

import java.util.ArrayList;

/**
 * Preference keys, and the categories of the playlist parsed last, shared by the screens.
 */
public class Constant {
    /**
     * These strings are the keys under which values are saved. Changing one makes values saved
     * under the old key unreadable, and the getters then return their defaults.
     */
    public static final String STR_DynamicBaseUrl = "DynamicBaseUrl";
    public static final String STR_DynamicBaseUrl_RESPONSE = "DynamicBaseUrl_RESPONSE";
    public static final String STR_DynamicBaseUrl_USER_ID = "DynamicBaseUrl_USER_ID";
    public static final String STR_DynamicBaseUrl_PASSOWRD = "DynamicBaseUrl_PASSWORD";
    public static final String STR_DynamicBaseUrl_Phone = "DynamicBaseUrl_Phone";
    public static final String STR_DynamicBaseUrl_Website = "DynamicBaseUrl_Website";
    public static final String STR_DynamicBaseUrl_SELLER_ID = "DynamicBaseUrl_SELLER_ID";
    public static final String STR_DynamicBaseUrl_SELLER_ID_LOGIN = "DynamicBaseUrl_SELLER_ID_LOGIN";
    public static final String STR_DynamicBaseUrl_SELLER_ID_EXPIRE = "DynamicBaseUrl_SELLER_ID_EXPIRE";
    public static final String STR_DynamicBaseUrl_SELLER_ID_STATUS = "DynamicBaseUrl_SELLER_ID_STATUS";
    public static final String USER_LOGIN_STATUS = "USER_LOGIN_STATUS";

    /**
     * A mutable static, so its value lasts only as long as the process.
     */
    public static boolean isExpired = false;

    /**
     * The lists are final in practice. Code that holds a reference to one sees it refilled or
     * emptied rather than replaced.
     */
    public static ArrayList<CombineModel_Live> live_listCatChannel = new ArrayList<>();
    public static ArrayList<CombineModel_Movies> movies_listCatChannel = new ArrayList<>();
    public static ArrayList<CombineModel_Series> series_listCatChannel = new ArrayList<>();

    /**
     * Empties what a parsed playlist filled, so a newly chosen playlist starts from nothing.
     */
    public static void clearConstantData() {
        // clear() keeps the same list objects, so references taken earlier see the emptied lists
        // rather than stale copies.
        live_listCatChannel.clear();
        movies_listCatChannel.clear();
        series_listCatChannel.clear();
    }
}
