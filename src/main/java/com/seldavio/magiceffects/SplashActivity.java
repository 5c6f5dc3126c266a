/*
 * Decides how the first screen reaches Magic_MainActivity: permission comes first, then the ad
 * configuration when the connection is fast enough. App_Data fetches the configuration with
 * Retrofit and keeps it in MyApplication.appIdModel and the Paper book, then preloads ads and
 * checks the version. On any failure, faildAdsFromApi falls back to a stored or bundled
 * configuration. onCreate and onRequestPermissionsResult share the same connectivity branch. Each
 * path ends in gotoNextScreen, which finishes this activity, except the one where the
 * configuration names a redirect app.
 */
package com.seldavio.magiceffects;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.seldavio.magiceffects.ads.API.AdsAPIClient;
import com.seldavio.magiceffects.ads.API.AdsAPIInterface;
import com.seldavio.magiceffects.ads.API.AppIdModel;
import com.seldavio.magiceffects.ads.AppOpenManager;
import com.seldavio.magiceffects.ads.GoogleAds;
import com.seldavio.magiceffects.ads.MyApplication;
import com.seldavio.magiceffects.ads.wortise.AppOpenManagerWor;
import com.seldavio.magiceffects.ads_old.Magic_Connectivity;

import io.paperdb.Paper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry screen that first checks for storage or media permission. When online it fetches the ad
 * configuration; otherwise it goes straight to Magic_MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Set in onCreate before checkPermission reads it.
     */
    private Context mContext;
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    int success = 0;
    String check_ad_start_inter = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mContext = this;

        // Without permission, a request is made and the flow resumes in
        // onRequestPermissionsResult. With it, a fast connection fetches the configuration;
        // otherwise the main screen opens after 100 ms.
        try {
            if (!checkPermission()) {
                requestPermission();
            } else {
                if (Magic_Connectivity.isConnectedFast(SplashActivity.this)) {
                    App_Data();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            gotoNextScreen();
                        }
                    }, 100);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Asks the ads API for the configuration keyed by this app's package name; the callback runs
     * the rest of the startup flow.
     */
    private void App_Data() {
        AdsAPIInterface api = AdsAPIClient.getClient().create(AdsAPIInterface.class);
        api.getadsdetail(getApplicationContext().getPackageName()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    Log.e("TAG", "onResponse ");
                    if (response.isSuccessful() && response.body() != null) {
                        Log.e("TAG", "onResponse " + response.body());

                        // The untyped body is serialised back to JSON with Gson and parsed into
                        // AppIdModel, so the server's fields map onto that model's names.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        MyApplication.appIdModel = new Gson().fromJson(jsonObject.toString(), AppIdModel.class);

                        Log.e("TAG", "onResponse " + MyApplication.appIdModel.getAppVersion());
                        // This cached copy under appIdModel is what faildAdsFromApi reads on a
                        // later start whose fetch fails.
                        Paper.book().write("appIdModel", MyApplication.appIdModel);
                        // A non-empty redirect package opens that app's store page in a new task
                        // and stops here: no ads are loaded and gotoNextScreen is not called. A
                        // null value throws, and the outer catch sends it to faildAdsFromApi.
                        if (!MyApplication.appIdModel.getRedirectApp().isEmpty()) {
                            try {
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplication.appIdModel.getRedirectApp()));
                                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplicationContext().startActivity(viewIntent);

                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Try for After Sometimes", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On the normal path, ads are preloaded, AppOpenManagerWor is created
                            // and the update banner may appear, before the main screen opens 1000
                            // ms later.
                            GoogleAds.preLoadAds(SplashActivity.this);
                            new AppOpenManagerWor();
                            checkVersion();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    gotoNextScreen();
                                }
                            }, 1000);
                        }
                    } else {
                        faildAdsFromApi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    faildAdsFromApi();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("TAG", "Error " + t.getMessage());
                call.cancel();
                faildAdsFromApi();
            }
        });
    }

    /**
     * Restores the configuration from the Paper cache if one was saved, else from the JSON asset
     * through MyApplication.loadJSONFromAsset. It then preloads ads, creates AppOpenManager rather
     * than AppOpenManagerWor, and opens the main screen at once.
     */
    private void faildAdsFromApi() {
        Gson gson = new Gson();
        if (Paper.book().contains("appIdModel")) {
            MyApplication.appIdModel = Paper.book().read("appIdModel", MyApplication.appIdModel);
        } else {
            MyApplication.appIdModel = gson.fromJson(MyApplication.loadJSONFromAsset(SplashActivity.this), AppIdModel.class);
        }
        GoogleAds.preLoadAds(SplashActivity.this);
        new AppOpenManager();
        gotoNextScreen();
    }

    /**
     * Shows the ll_update banner when the server's appVersion parses to a code above
     * BuildConfig.VERSION_CODE. For example, 5 against "7" shows it, while 7 against "7" leaves it
     * hidden. A missing or non-numeric value is caught, and the banner stays hidden.
     */
    private void checkVersion() {
        try {
            int currentVersionCode = BuildConfig.VERSION_CODE;

            int serverVersionCode = Integer.parseInt(MyApplication.appIdModel.getAppVersion());
            if (currentVersionCode < serverVersionCode) {
                View UpdateLayout = findViewById(R.id.ll_update);
                UpdateLayout.setVisibility(View.VISIBLE);
                UpdateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String appPackageName = getApplicationContext().getPackageName();
                        // The market: link is tried first; if no app handles it, the web store
                        // page for the same package opens instead.
                        Uri myUri = Uri.parse("market://details?id=" + appPackageName);
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, myUri);
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoNextScreen() {
        Intent inHome = new Intent(SplashActivity.this, Magic_MainActivity.class);
        inHome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(inHome);
        finish();
    }

    /**
     * On API 33 and up, only READ_MEDIA_IMAGES counts; below that, either the read or the write
     * storage permission being granted is enough.
     */
    public boolean checkPermission() {
        int currentapiVersion = Build.VERSION.SDK_INT;

        if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
        } else {
            // Both storage permissions are requested together under request code 1, the code that
            // onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                boolean allgranted = true;
                if (requestCode == 1) {
                    // Every requested permission must be granted for the flow to continue; an
                    // empty result array leaves allgranted true.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            allgranted = false;
                        }
                    }
                    if (allgranted) {
                        if (Magic_Connectivity.isConnectedFast(SplashActivity.this)) {

                            App_Data();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    gotoNextScreen();
                                }
                            }, 100);
                        }
                    } else {
                        // Any denial shows a toast and finishes this screen without opening the
                        // main screen.
                        Toast.makeText(MyApplication.instanse, "Photo Permission Require!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
        }
    }
}
