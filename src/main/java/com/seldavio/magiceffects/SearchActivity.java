/*
 * Searches the template list saved by the home screen. The list is read from Paper once, shown in
 * a vertical list and filtered through the adapter's Filter on every text change. A tap is handed
 * to the home activity's own listener, so the result matches picking the template on the home
 * screen.
 */
package com.seldavio.magiceffects;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldavio.magiceffects.adapter.SearchVideoListAdapter;
import com.seldavio.magiceffects.ads.BaseAdsClass;
import com.seldavio.magiceffects.model.ModelVideoList;

import io.paperdb.Paper;

import java.util.ArrayList;

/**
 * Filters by title the templates that the home screen wrote to Paper under "videoList"; a tap
 * opens the template as the home screen does.
 */
public class SearchActivity extends BaseAdsClass implements SearchVideoListAdapter.VideoSelectListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        super.onCreate(savedInstanceState);
        // Falls back to an empty list when nothing has been saved yet, so the screen opens with no
        // rows instead of failing.
        ArrayList<ModelVideoList> videoList = Paper.book().read("videoList", new ArrayList<>());
        SearchVideoListAdapter adapter = new SearchVideoListAdapter(videoList, this, this);
        RecyclerView rvVideoList = findViewById(R.id.rv_video_list);
        rvVideoList.setLayoutManager(new LinearLayoutManager(this));
        rvVideoList.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke. The Filter works off the main thread, and a newer
                // request supersedes one still pending.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onVideoSelectListener(int pos, ModelVideoList video) {
        // Relies on the static home activity being set; it also decides what opening a template
        // means.
        Magic_MainActivity.mActivity.onVideoSelectListener(pos, video);
    }
}
