package com.seldavio.magiceffects.ads.API;

import android.os.Handler;
import android.os.Looper;

import com.seldavio.magiceffects.R;
import com.seldavio.magiceffects.ads.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the ad-configuration server named by the ads_api_url setting.
 */
public class AdsAPIClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(MyApplication.instanse.getString(R.string.ads_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
