/*
 * Fetches video templates and categories from a web service for the current sort key, then shows
 * them in a two-column staggered grid and a horizontal category row. onCreate binds the views,
 * stores the activity in the static mActivity field and starts a fetch when a network is
 * available. Swipe-to-refresh, the try-again button and the sort sheet all re-run callApi. Each
 * successful response replaces videoLists and categoryList and rebuilds both adapters. Taps on a
 * video, a category or search open other screens, and addUIAction feeds a static queue that the
 * static runnable drains whenever it runs.
 */
package com.seldavio.magiceffects;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.seldavio.magiceffects.adapter.CategoryAdapter;
import com.seldavio.magiceffects.adapter.VideoListAdapter;
import com.seldavio.magiceffects.ads.BaseAdsClass;
import com.seldavio.magiceffects.model.ModelVideoList;
import com.seldavio.magiceffects.model.ModelVideoListData;
import com.seldavio.magiceffects.model.VideoCategoryData;
import com.seldavio.magiceffects.utils.Utils;
import com.seldavio.magiceffects.webservice.APIClient;
import com.seldavio.magiceffects.webservice.APIInterface;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Magic_MainActivity extends BaseAdsClass implements VideoListAdapter.VideoSelectListener, CategoryAdapter.CategorySelectListener {
    /**
     * Sort key sent to getVideoList; the filter sheet overwrites it, and refresh and retry reuse
     * whatever it holds.
     */
    String sortBy = "random";
    private static final String TAG = Magic_MainActivity.class.getSimpleName();
    /**
     * Assigned in onCreate; onVideoSelectListener and the search branch of handleClick start
     * activities through it rather than through this.
     */
    public static Magic_MainActivity mActivity;


    /**
     * Body of the last response; the null-body branch in callApi leaves it null.
     */
    public ModelVideoListData modelVideoList;
    RecyclerView rvVideoList, recyclerCategory;
    private final static boolean FBFLAG = false;
    CategoryAdapter categoryAdapter;

    public StaggeredGridLayoutManager staggeredGridLayoutManager;

    SwipeRefreshLayout swipeVideoList;
    LottieAnimationView progressVideoList;
    TextView btnTryAgain;

    ImageView imgFilter;


    PopupWindow popupWindow;

    Toolbar toolbar;
    ImageView img;


    public VideoListAdapter videoListAdapter;
    public ArrayList<VideoCategoryData> categoryList = new ArrayList<>();

    public int mPosition = 0;
    /**
     * Replaced as a whole by each successful response, not appended to; setData skips building the
     * grid when it is null.
     */
    public ArrayList<ModelVideoList> videoLists = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        rvVideoList = findViewById(R.id.rv_video_list);
        imgFilter = findViewById(R.id.img_filter);
        recyclerCategory = findViewById(R.id.recyclerCategory);

        toolbar = findViewById(R.id.toolbar);

        img = findViewById(R.id.img);

        mActivity = this;


        loadffmpeg();

        swipeVideoList = findViewById(R.id.swipe_video_list);
        progressVideoList = findViewById(R.id.progress_video_list);


        // The first load happens only when online; offline, the screen stays empty until a swipe
        // or the try-again button succeeds.
        if (Utils.isNetworkAvailable(this)) {
            callApi(false, sortBy);
        } else {
            if (videoLists != null) {
                videoLists.size();
            }
        }

        swipeVideoList.setColorSchemeResources(R.color.colorPrimary);
        // A swipe passes isRefresh = true, so the swipe indicator is used instead of the Lottie
        // progress view.
        swipeVideoList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callApi(true, sortBy);
            }
        });
        btnTryAgain = findViewById(R.id.btn_try_again);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When still offline, a tap does nothing and gives no feedback.
                if (Utils.isNetworkAvailable(Magic_MainActivity.this)) {
                    callApi(false, sortBy);
                }
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Magic_MainActivity.this, MyVideosActivity.class));
            }
        });


    }


    /**
     * isRefresh picks which indicator is shown here, and both callbacks hide that same one. For
     * example, a swipe turns on setRefreshing(true), and onResponse or onFailure later turns it
     * off with setRefreshing(false). The sortBy parameter shadows the field, and the parameter is
     * what gets sent.
     */
    public void callApi(boolean isRefresh, String sortBy) {

        if (isRefresh) {
            swipeVideoList.setRefreshing(true);

        } else {
            progressVideoList.setVisibility(View.VISIBLE);

        }

        // Touches are blocked only while nothing is listed yet. A first load with an empty list
        // blocks input, while a refresh over 20 shown items leaves it enabled. Both callbacks
        // clear the flag again.
        disableScreen(videoLists == null || videoLists.size() <= 0);
        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);

        Call<ModelVideoListData> call = apiService.getVideoList(sortBy);
        call.enqueue(new Callback<ModelVideoListData>() {
            @Override
            public void onResponse(Call<ModelVideoListData> call, Response<ModelVideoListData> response) {
                Log.e("test", "" + response.code());
                modelVideoList = response.body();
                // An error status has no body: it ends the load as a failure does.
                if (modelVideoList == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // Both lists are taken from the same response, so the grid and category row always
                // reflect one fetch.
                videoLists = modelVideoList.getData().getTemplatesList();
                categoryList = modelVideoList.getData().getCategoriesList();

                Log.i(TAG, "onResponse: " + categoryList.size());
                // Each call builds a new layout manager and adapter rather than updating the
                // existing ones.
                setData();
                setCategory();

                if (isRefresh) {
                    swipeVideoList.setRefreshing(false);

                } else {
                    progressVideoList.setVisibility(View.GONE);
                }

                // Reached only after a non-null body, and undoes the block set before the request.
                disableScreen(false);
            }

            @Override
            public void onFailure(Call<ModelVideoListData> call, Throwable t) {
                // Also runs from onResponse's null-body path, so an error status and a network
                // failure end the same way.
                call.cancel();
                if (isRefresh) {
                    swipeVideoList.setRefreshing(false);

                } else {
                    progressVideoList.setVisibility(View.GONE);
                }
                Log.e("MainActivity", "onFailure Message : " + t.getMessage());
                disableScreen(false);
            }
        });
    }

    /**
     * Builds a new horizontal manager and adapter on each response, passing this as the listener
     * so category taps reach onCategorySelectListener.
     */
    private void setCategory() {

        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(Magic_MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerCategory.setLayoutManager(horizontalLayoutManagaer);

        categoryAdapter = new CategoryAdapter(this, categoryList, this);
        recyclerCategory.setAdapter(categoryAdapter);
    }

    private void loadffmpeg() {
        String extractedFilePath = getFilesDir() + "/libvideokit.so";
        File extractedFile = new File(getApplicationInfo().nativeLibraryDir);
        File extractFilesDirectory = getFilesDir();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Uses a two-column vertical staggered grid. The adapter gets the application context and this
     * as its VideoSelectListener. When videoLists is null, the previous adapter stays in place.
     */
    public void setData() {

        if (videoLists != null) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvVideoList.setLayoutManager(staggeredGridLayoutManager);
            videoListAdapter = new VideoListAdapter(videoLists, getApplicationContext(), this);
            rvVideoList.setAdapter(videoListAdapter);
        }


    }


    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * A concurrent queue, so addUIAction may be called from any thread. It is static, so every
     * instance shares it.
     */
    protected static final Queue<Callable<Object>> actionQueue = new ConcurrentLinkedQueue<Callable<Object>>();
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, and
     * the queued actions run on that thread.
     */
    protected static final Handler handler = new Handler();
    // Runs every queued UI action, then schedules itself again after 250 ms
    protected static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Callable<Object> action;
            do {
                action = actionQueue.poll();
                if (action != null) {
                    // An exception from one action is swallowed so that the rest of the queue
                    // still runs.
                    try {
                        action.call();
                    } catch (Exception e) {
                    }
                }
            } while (action != null);
            handler.postDelayed(this, 250);
        }
    };

    /**
     * The action waits until the runnable's next pass on the handler's thread, which comes up to
     * 250 ms later once the loop is running.
     */
    public static void addUIAction(Callable<Object> action) {
        actionQueue.add(action);
    }

    @Override
    public void onCategorySelectListener(VideoCategoryData videoListItem) {

        // The tapped category is attached under the key "categoryObject".
        startActivity(new Intent(Magic_MainActivity.this, Magic_CategoryDataActivity.class).putExtra("categoryObject", videoListItem));

    }


    /**
     * Dispatches by view id. The filter icon opens the sort sheet. Search writes the current list
     * to the Paper store under "videoList" and opens SearchActivity, but only when at least one
     * video is loaded.
     */
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.img_filter) {
            initiatePopupWindow(imgFilter);
        } else if (id == R.id.img_search) {
            if (videoLists != null && videoLists.size() > 0) {
                Paper.book().write("videoList", videoLists);
                startActivity(new Intent(mActivity, SearchActivity.class));
            }
        }
    }


    private void initiatePopupWindow(View anchorView) {
        // Inflates a fresh sheet on every tap, with four sort options that each dismiss the sheet
        // after starting a fetch.
        BottomSheetDialog bottomSheerDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        final View sheetView = getLayoutInflater().inflate(R.layout.layout_filter_popup, null);
        bottomSheerDialog.setContentView(sheetView);
        bottomSheerDialog.show();

        LinearLayout layoutRandom = sheetView.findViewById(R.id.layout_random);
        LinearLayout layoutPopular = sheetView.findViewById(R.id.layout_popular);
        LinearLayout layoutLatest = sheetView.findViewById(R.id.layout_latest);
        LinearLayout layoutOldest = sheetView.findViewById(R.id.layout_oldest);


        // Each option stores its key in sortBy before fetching, so later refreshes and retries
        // keep the chosen sort.
        layoutRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "random";
                callApi(false, sortBy);
                bottomSheerDialog.dismiss();

            }
        });
        layoutPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "popular";
                callApi(false, sortBy);
                bottomSheerDialog.dismiss();

            }
        });
        layoutLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "latest" option sends the key "newest".
                sortBy = "newest";
                callApi(false, sortBy);
                bottomSheerDialog.dismiss();

            }
        });
        layoutOldest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "oldest";
                callApi(false, sortBy);
                bottomSheerDialog.dismiss();

            }
        });
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from receiving touch events. Calls are not counted, so
     * one clear undoes any number of sets.
     */
    public void disableScreen(boolean disable) {

        if (disable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Records the tapped position and serializes the item with Gson into the "video_object" string
     * extra. FLAG_ACTIVITY_CLEAR_TOP reuses a PlayVideoActivity already in the task and closes the
     * activities above it.
     */
    @Override
    public void onVideoSelectListener(int position, ModelVideoList modelVideoList) {
        mPosition = position;
        callViewVideoApi(String.valueOf(modelVideoList.getId()));
        Intent intent = new Intent(Magic_MainActivity.mActivity, PlayVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String object = new Gson().toJson(modelVideoList);
        intent.putExtra("video_object", object);
        Magic_MainActivity.mActivity.startActivity(intent);
    }

    public void callViewVideoApi(String videoId) {
    }


}
