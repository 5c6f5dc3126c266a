/*
 * Retrofit endpoint that fetches ad_id/{name}.json, returning its body as an untyped Object.
 */
package com.seldavio.magiceffects.ads.API;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AdsAPIInterface {
    @GET("ad_id/{name}.json")
    Call<Object> getadsdetail(@Path("name") String name);

}
