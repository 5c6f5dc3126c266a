/*
 * Lists the user's saved videos from a folder under the shared Movies directory in a two-column
 * staggered grid, and opens a player for the one tapped. Every resume rescans the folder through
 * getVideoList, which refills the shared myVideoList field. It then either builds a fresh adapter
 * in setData or shows a prompt to start creating. getFilePath supplies the folder path and creates
 * any missing level. Taps come back from the adapter through onVideoSelectListener.
 */
package com.seldavio.magiceffects;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.seldavio.magiceffects.adapter.MyVideoListAdapter;
import com.seldavio.magiceffects.ads.BaseAdsClass;
import com.seldavio.magiceffects.model.MyCreationVideoData;
import com.seldavio.magiceffects.utils.CompareVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyVideosActivity extends BaseAdsClass implements MyVideoListAdapter.VideoSelectListener {

    public int mPosition = 0;
    public MyVideoListAdapter videoListAdapter;
    /**
     * Static reference to the latest instance, set in onCreate; getVideoList and setData pass it
     * on.
     */
    public static MyVideosActivity mActivity;
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    MediaMetadataRetriever metadataRetriever;
    String TAG = "MyVideosActivity";
    /**
     * One list instance that getVideoList clears and refills in place, so an adapter already
     * holding it sees each rescan once notified.
     */
    ArrayList<MyCreationVideoData> myVideoList = new ArrayList<MyCreationVideoData>();
    private SwipeRefreshLayout swipeVideoList;
    private TextView btnStartCreating;
    private LinearLayout layoutStartCreating;
    private LottieAnimationView progressVideoList;
    private RecyclerView rvVideoList;
    private ImageView ibBack;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_videos);
        super.onCreate(savedInstanceState);
        swipeVideoList = findViewById(R.id.swipe_video_list);
        btnStartCreating = findViewById(R.id.btn_start_creating);
        layoutStartCreating = findViewById(R.id.layout_start_creating);
        progressVideoList = findViewById(R.id.progress_video_list);
        rvVideoList = findViewById(R.id.rv_video_list);
        ibBack = findViewById(R.id.ib_back);

        mActivity = this;

        Bundle crashbundle = new Bundle();
        crashbundle.putString("screen_name", "My Videos Screen");
        crashbundle.putString("full_text", "User's creations list screen opened");


        // Pull-to-refresh is switched off; the list is reloaded on each resume instead.
        swipeVideoList.setEnabled(false);

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnStartCreating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting creation opens Magic_MainActivity and finishes this screen, so going
                // back from there does not return here.
                startActivity(new Intent(MyVideosActivity.this, Magic_MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Rebuilds and returns myVideoList from the folder given by getFilePath, creating the folder
     * first if needed. An empty or unlistable folder yields an empty list.
     */
    public ArrayList<MyCreationVideoData> getVideoList() {
        myVideoList.clear();
        File directory = new File(getFilePath(mActivity));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File listFile[] = directory.listFiles();
        if (listFile != null) {
            // Order comes from CompareVideo.compareVideo; a null listing, as when the folder
            // cannot be read, skips both the sort and the loop.
            Arrays.sort(listFile, CompareVideo.compareVideo);
        }
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (file != null && file.getAbsolutePath() != null && !file.getAbsolutePath().isEmpty()) {
                    try {
                        // Only names ending in .mp4 or .3gp are read, and the check is
                        // case-sensitive, so a file named CLIP.MP4 is skipped.
                        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                            // The previous file's retriever is released before the next one is
                            // made; the one below the loop releases the last.
                            if (metadataRetriever != null) {
                                metadataRetriever.release();
                            }
                            metadataRetriever = new MediaMetadataRetriever();
                            metadataRetriever.setDataSource(file.getAbsolutePath());
                            // Height and width are parsed from the retriever's metadata strings.
                            // If a key is missing or the data source fails, the catch below
                            // swallows the exception and that file is left out of the list.
                            myVideoList.add(new MyCreationVideoData(file.getName(), file.getAbsolutePath(), Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)), Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (metadataRetriever != null) {
                try {
                    metadataRetriever.release();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return myVideoList;
    }


    public void setData() {
        // Two columns stacked vertically; a new layout manager and a new adapter are made on every
        // call.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvVideoList.setLayoutManager(staggeredGridLayoutManager);

        videoListAdapter = new MyVideoListAdapter(myVideoList, mActivity, this);
        rvVideoList.setAdapter(videoListAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The folder is rescanned on every resume, so videos saved while this screen was hidden
        // appear when the user returns.
        myVideoList = getVideoList();
        if (myVideoList.size() > 0) {
            setData();
            progressVideoList.setVisibility(View.GONE);
            layoutStartCreating.setVisibility(View.GONE);
        } else {
            // With no videos, the prompt to start creating is shown, and an adapter from an
            // earlier resume is told that its list, the same instance, is now empty.
            progressVideoList.setVisibility(View.GONE);
            layoutStartCreating.setVisibility(View.VISIBLE);
            if (videoListAdapter != null) {
                videoListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns <Movies>/<app_name>/Created/ with a trailing separator. Each level is made with a
     * single-level mkdir, so the parent must already exist for the next one to be created.
     */
    public final String getFilePath(Activity activity) {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + File.separator + getResources().getString(R.string.app_name);
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(file, "Created");
        if (!file2.exists()) {
            file2.mkdir();
        }

        return file2.getAbsolutePath() + File.separator;
    }

    @Override
    public void onVideoSelectListener(int position, MyCreationVideoData video) {
        // The chosen video's path is handed to PlayMyVideoActivity under the extra key
        // videoFilePath.
        startActivity(new Intent(this, PlayMyVideoActivity.class).putExtra("videoFilePath", video.getFilePath()));
    }
}
