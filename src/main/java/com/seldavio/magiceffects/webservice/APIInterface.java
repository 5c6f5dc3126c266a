/*
 * Retrofit endpoint declarations, resolved against the Retrofit instance's base URL. The two
 * template calls are POSTs that send the sort order, and the category id, as URL query parameters.
 * get_content sends app_id and type as a form-encoded body and returns an AdResponse.
 */
package com.seldavio.magiceffects.webservice;

import com.seldavio.magiceffects.model.AdResponse;
import com.seldavio.magiceffects.model.ModelVideoListData;
import com.seldavio.magiceffects.model.ModelVideoListDataByCategory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {


    @POST("get-templates")
    Call<ModelVideoListData> getVideoList(@Query("sort_by") String sortBy);

    @POST("get-cat-templates")
    Call<ModelVideoListDataByCategory> getVideoListByCategory(@Query("sort_by") String sortBy,@Query("cat_id") String catId);

    @FormUrlEncoded
    @POST("get_content")
    Call<AdResponse> adResponse(@Field("app_id") String app_id, @Field("type") String type);
}
