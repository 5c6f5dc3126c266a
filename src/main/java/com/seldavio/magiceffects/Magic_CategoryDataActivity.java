/*
 * Shows one category's templates in a two-column staggered grid. The category comes as a
 * serialized extra, and its name becomes the title. Its numeric id, sent as text, goes to
 * getVideoListByCategory together with "random". The answer's list fills the grid, and the adapter
 * gets the home activity to handle taps. A failed call, or an answer with no body, is only logged,
 * so the grid stays empty.
 */
package com.seldavio.magiceffects;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.seldavio.magiceffects.adapter.VideoListAdapter;
import com.seldavio.magiceffects.ads.BaseAdsClass;
import com.seldavio.magiceffects.model.ModelVideoListDataByCategory;
import com.seldavio.magiceffects.model.VideoCategoryData;
import com.seldavio.magiceffects.webservice.APIClient;
import com.seldavio.magiceffects.webservice.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the templates of the category sent as "categoryObject"; a tap opens the template as the
 * home screen does.
 */
public class Magic_CategoryDataActivity extends BaseAdsClass {
    RecyclerView rvVideoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, the same order the other screens in this
        // document keep.
        setContentView(R.layout.activity_category_data);
        super.onCreate(savedInstanceState);
        // Without the extra, categoryData is null and the next line throws.
        VideoCategoryData categoryData = (VideoCategoryData) getIntent().getSerializableExtra("categoryObject");
        ((TextView) findViewById(R.id.tv_title)).setText(categoryData.getName());
        rvVideoList = findViewById(R.id.rv_video_list);
        rvVideoList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        APIClient.getClient().create(APIInterface.class)
                .getVideoListByCategory("random", String.valueOf(categoryData.getId()))
                .enqueue(new Callback<ModelVideoListDataByCategory>() {
                    @Override
                    public void onResponse(Call<ModelVideoListDataByCategory> call, Response<ModelVideoListDataByCategory> response) {
                        // Retrofit calls onResponse for every HTTP answer, errors included, and
                        // error answers have no body. Routing them to onFailure gives one logging
                        // path that records the status, for example "HTTP 404".
                        if (response.body() == null) {
                            onFailure(call, new Exception("HTTP " + response.code()));
                            return;
                        }
                        // Uses the static home activity, so that screen must have set mActivity
                        // before this one opens.
                        rvVideoList.setAdapter(new VideoListAdapter(response.body().getData(), getApplicationContext(), Magic_MainActivity.mActivity));
                    }

                    @Override
                    public void onFailure(Call<ModelVideoListDataByCategory> call, Throwable t) {
                        Log.e("CategoryData", "onFailure Message : " + t.getMessage());
                    }
                });
    }
}
