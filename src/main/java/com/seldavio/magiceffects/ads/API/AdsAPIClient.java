/*
 * Builds the Retrofit client for the ad-configuration server named by the ads_api_url string
 * resource.
 */
package com.seldavio.magiceffects.ads.API;

import com.seldavio.magiceffects.R;
import com.seldavio.magiceffects.ads.MyApplication;
import com.seldavio.magiceffects.webservice.APIClient;

import retrofit2.Retrofit;

/**
 * Retrofit for the ad-configuration server named by the ads_api_url setting.
 */
public class AdsAPIClient {

    public static Retrofit getClient() {
        // Reads the string through the static application instance, so that instance must exist
        // before this runs.
        return APIClient.getClient(MyApplication.instanse.getString(R.string.ads_api_url));
    }
}
