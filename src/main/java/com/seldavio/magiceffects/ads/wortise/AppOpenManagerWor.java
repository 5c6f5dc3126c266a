package com.seldavio.magiceffects.ads.wortise;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.seldavio.magiceffects.SplashActivity;
import com.seldavio.magiceffects.ads.GoogleAds;
import com.seldavio.magiceffects.ads.MyApplication;
import com.wortise.ads.AdError;
import com.wortise.ads.appopen.AppOpenAd;

/**
 * The Wortise twin of AppOpenManager: shows a Wortise app-open ad when the process returns to the
 * foreground, when the configuration's ad_appopen is "wor".
 */
public class AppOpenManagerWor implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String TAG = "AdsTagsOpenWor";
    private static final String AD_UNIT_ID = "YOUR_WORTISE_APP_OPEN_AD_UNIT_ID";
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;

    public AppOpenManagerWor() {
        try {
            MyApplication.instanse.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchAd() {
        try {
            if (!MyApplication.appIdModel.getAdAppopen().equals("wor") || appOpenAd != null) {
                return;
            }
            AppOpenAd ad = new AppOpenAd(MyApplication.instanse, AD_UNIT_ID);
            ad.setListener(new AppOpenAd.Listener() {
                @Override
                public void onAppOpenLoaded(AppOpenAd loaded) {
                    appOpenAd = loaded;
                }

                @Override
                public void onAppOpenFailed(AppOpenAd failed, AdError adError) {
                    Log.d(TAG, "Wortise Open Fail : " + adError);
                }

                @Override
                public void onAppOpenDismissed(AppOpenAd dismissed) {
                    appOpenAd = null;
                    fetchAd();
                }
            });
            ad.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdIfAvailable() {
        if (!GoogleAds.isAdsShow()) return;
        if (appOpenAd != null && appOpenAd.isAvailable()) {
            appOpenAd.showAd(currentActivity);
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!(currentActivity instanceof SplashActivity)) {
            showAdIfAvailable();
        }
    }
}
