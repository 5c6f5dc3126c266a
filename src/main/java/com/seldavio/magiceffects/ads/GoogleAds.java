/*
 * Loads and shows AdMob ads for any activity, gated by the configuration held in
 * MyApplication.appIdModel. Banner and native slots build a fresh AdView inside a caller's
 * container. One interstitial is kept in a static field shared by all screens: preLoadAds fills
 * it, and showFullAds uses it up and loads the next after it closes. An ad unit id that is missing
 * or empty skips the request entirely.
 */
package com.seldavio.magiceffects.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob banner, native slot and interstitial, driven by the loaded ad configuration.
 */
public class GoogleAds {
    private static final String TAG = "AdsTags";
    /**
     * Null until a load succeeds and again after each show; only one interstitial is held at a
     * time.
     */
    private static InterstitialAd interstitialAd;

    /**
     * Ads are shown unless there is no configuration or it turns them off (check_localad "0").
     */
    public static boolean isAdsShow() {
        return MyApplication.appIdModel != null && !"0".equals(MyApplication.appIdModel.getCheckLocalad());
    }

    public static void preLoadAds(Activity activity) {
        // Stops here when ads are off or no interstitial id is configured.
        if (!isAdsShow() || isEmpty(MyApplication.appIdModel.getAdmobInterid())) return;
        InterstitialAd.load(activity, MyApplication.appIdModel.getAdmobInterid(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // A later load replaces any ad still held.
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                Log.d(TAG, "Google Inter Fail : " + loadAdError.getCode() + " : " + loadAdError.getMessage());
            }
        });
    }

    public static void showBannerAds(Activity activity, ViewGroup container) {
        if (isAdsShow()) loadAdView(activity, container, MyApplication.appIdModel.getAdmobBannerid(), AdSize.BANNER);
    }

    public static void showNativeAds(Activity activity, ViewGroup container) {
        if (isAdsShow()) loadAdView(activity, container, MyApplication.appIdModel.getAdmobNativeid(), AdSize.MEDIUM_RECTANGLE);
    }

    private static void loadAdView(Activity activity, ViewGroup container, String adUnitId, AdSize adSize) {
        // A screen without the slot passes null, and then nothing happens.
        if (container == null || isEmpty(adUnitId)) return;
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // an empty slot takes no room
                container.setVisibility(View.GONE);
            }
        });
        // Clears any earlier ad, so calling this again replaces the ad instead of stacking a
        // second one.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial and runs then when it closes; with none loaded, runs then at once.
     */
    public static void showFullAds(Activity activity, Runnable then) {
        // Callers put their next step in then. With ads off or nothing loaded, it runs at once, so
        // navigation never waits on an ad.
        if (!isAdsShow() || interstitialAd == null) {
            then.run();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad can't be shown again, so it is dropped and a new one is requested
                // for the next call.
                interstitialAd = null;
                preLoadAds(activity);
                then.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // No reload here: the next ad is fetched only after a successful dismissal or
                // another preLoadAds call.
                interstitialAd = null;
                then.run();
            }
        });
        interstitialAd.show(activity);
    }

    private static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }
}
