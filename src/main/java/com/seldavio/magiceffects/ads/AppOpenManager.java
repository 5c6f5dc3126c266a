/*
 * Drives app-open ads from two entry points: the process-level ON_START event and the destruction
 * of SplashActivity. Both lead to showAdIfAvailable, which shows the cached ad on currentActivity
 * or falls through to fetchAd. The load callback stores the ad and, for a splash request, shows it
 * at once; dismissing the ad clears it and preloads the next one. The ad, its load time, the
 * showing flag and the host activity are instance state shared by these callbacks.
 * MyApplication.instanse and MyApplication.appIdModel must be set before this is built; in the
 * constructor, fetchAd and showAdIfAvailable a failure is caught and printed, and that step is
 * skipped.
 */
package com.seldavio.magiceffects.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.seldavio.magiceffects.SplashActivity;

import java.util.Date;

/**
 * Shows an AdMob app-open ad when the process returns to the foreground. It tracks the latest
 * started or resumed activity to host the ad, forgets it once destroyed, and keeps at most one
 * loaded ad, which it treats as expired four hours after loading.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * The one cached ad: null until a load succeeds and set back to null on dismissal, which makes
     * isAdAvailable false and lets fetchAd load again.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Changed only by the ad's own callbacks, true once it is on screen and false on dismissal;
     * showAdIfAvailable won't show while it is true.
     */
    private boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; the starting 0 does no harm because
     * isAdAvailable also needs appOpenAd to be non-null.
     */
    private long loadTime = 0;
    /**
     * Host passed to show(); updated on start and resume and cleared when that activity is
     * destroyed, so it can be null between activities.
     */
    protected Activity currentActivity;
    private static final String TAG = "AdsTagsOpen";

    public AppOpenManager() {
        try {
            MyApplication.instanse.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            // ProcessLifecycleOwner sends ON_START when the app's first activity starts after
            // being in the background, and that reaches onStart through the generated adapter.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an ad in the background unless the config turns it off or an unexpired one is already
     * cached; splash is carried into the load callback to decide whether to show the ad as soon as
     * it arrives.
     */
    public void fetchAd(boolean splash) {
        try {
            // A null model or null field throws here, the catch below takes it, and no load is
            // attempted.
            if (MyApplication.appIdModel.getCheckLocalad().equals("0"))
                return;

            if (!MyApplication.appIdModel.getAdAppopen().equals("admob"))
                return;

            // Prevents a second request while an unexpired ad is cached; an expired ad falls
            // through and is replaced by the new load.
            if (isAdAvailable()) {
                return;
            }

                AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                        // Splash requests show as soon as the ad arrives; other requests only
                        // cache it for the next foreground.
                        if (splash) {
                            showAdIfAvailable(splash);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is only logged and nothing retries; the next attempt comes
                        // from a later showAdIfAvailable call.
                        Log.d(TAG, "Google Open Fail : " + loadAdError.getCode() + " : " + loadAdError.getMessage());
                    }
                };
                AdRequest request = getAdRequest();
                // Uses the application context and the model's app-open ad unit id; the result
                // arrives through the callback above.
                AppOpenAd.load(MyApplication.instanse, MyApplication.appIdModel.getAdmobAppopenid(), request, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdIfAvailable(final boolean splash) {
        try {
            if (!GoogleAds.isAdsShow()) return;
            if (!MyApplication.appIdModel.getAdAppopen().equals("admob")) {
                return;
            }

            // Example: an ad loaded five hours ago fails isAdAvailable, so the else branch fetches
            // a replacement instead of showing the old ad.
            if (!isShowingAd && isAdAvailable()) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad must be cleared before the refetch, because fetchAd
                                // returns early while isAdAvailable is true, and the old ad would
                                // block the preload.
                                AppOpenManager.this.appOpenAd = null;
                                isShowingAd = false;
                                // Preloads with splash false, so the new ad waits for the next
                                // foreground instead of appearing right after this one.
                                fetchAd(false);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            } else {
                fetchAd(splash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    // A loaded ad is treated as expired after four hours.
    private boolean wasLoadTimeLessThanNHoursAgo() {
        // Example: 3 h 59 min 59 s after loading the difference is 14,399,000 ms, below
        // 1000*60*60*4 = 14,400,000, so the result is true; at exactly 4 h the difference equals
        // the limit and the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerSecond = 1000;
        long numSecondsPerMinute = 60;
        long numMinutesPerHour = 60;
        long numHours = 4;
        return dateDifference < (numMilliSecondsPerSecond * numSecondsPerMinute * numMinutesPerHour * numHours);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the host, so it points at the activity that is now in
        // front.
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
        // When SplashActivity finishes and the splash slot is set to "admob", the ad is shown now,
        // or fetched and shown as soon as it loads, on the activity that the splash opened.
        if (currentActivity == activity) {
            // Dropping the reference keeps the manager from holding, or showing on, an activity
            // that has been destroyed.
            currentActivity = null;
        }
        if (activity instanceof SplashActivity && MyApplication.appIdModel.getAdSplash().equals("admob")) {
            showAdIfAvailable(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skipped while the splash is in front, because the splash path shows through
        // onActivityDestroyed; splash false here means a missing ad is only fetched and not shown
        // when it arrives.
        if (!(currentActivity instanceof SplashActivity)) {
            showAdIfAvailable(false);
        }
    }
}
