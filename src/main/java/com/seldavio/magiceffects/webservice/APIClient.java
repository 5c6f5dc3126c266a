/*
 * Builds Retrofit clients that parse JSON with Gson. A new client is built on every call, with no
 * caching.
 */
package com.seldavio.magiceffects.webservice;

import android.os.Handler;
import android.os.Looper;

import com.seldavio.magiceffects.ads.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the templates server, whose address is the base_url of the loaded ad configuration.
 */
public class APIClient {

    /**
     * Reads base_url from the loaded configuration, so it throws while appIdModel is still null.
     */
    public static Retrofit getClient() {
        return getClient(MyApplication.appIdModel.getBaseUrl());
    }

    /** The same client for another server, such as the ad configuration's. */
    public static Retrofit getClient(String baseUrl) {
        // Retrofit rejects a base URL that doesn't end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks touch views: run them on the main thread, as Android's default does
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
