package com.cz.legazy.API;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the panel (its address is the setting "panel.base.url", read as a system
 * property) and for the device's mobile URL that the panel hands out. Callbacks run on the main
 * thread, as the screens that enqueue calls expect.
 */
public class APIClient {
    public static final String BASE_URL_SETTING = "panel.base.url";
    private static final String DEFAULT_BASE_URL = "https://panel.example/";

    public static Retrofit getBaseClient() {
        return dynamicClient(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL));
    }

    public static Retrofit dynamicClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
