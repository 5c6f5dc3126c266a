/*
 * Loads and shows Wortise app-open ads through AppOpenManager's fetchAd and showAdIfAvailable
 * entry points. It does so only when the configuration's ad_appopen is "wor". At most one ad is
 * held: fetchAd skips while one is held, a load stores it, and dismissal clears it and fetches the
 * next. A fetch started by the splash screen shows its ad as soon as it loads. Other fetches only
 * keep the ad for the next showAdIfAvailable.
 */
package com.seldavio.magiceffects.ads.wortise;

import android.util.Log;

import com.seldavio.magiceffects.ads.AppOpenManager;
import com.seldavio.magiceffects.ads.GoogleAds;
import com.seldavio.magiceffects.ads.MyApplication;
import com.wortise.ads.AdError;
import com.wortise.ads.appopen.AppOpenAd;

/**
 * The Wortise twin of AppOpenManager: the same foreground and splash triggers, with a Wortise
 * app-open ad, when the configuration's ad_appopen is "wor".
 */
public class AppOpenManagerWor extends AppOpenManager {
    private static final String TAG = "AdsTagsOpenWor";
    private static final String AD_UNIT_ID = "YOUR_WORTISE_APP_OPEN_AD_UNIT_ID";
    private AppOpenAd appOpenAd = null;

    @Override
    public void fetchAd(boolean splash) {
        try {
            // With no configuration loaded, appIdModel is null and the exception is caught below,
            // so the fetch is skipped.
            if (!MyApplication.appIdModel.getAdAppopen().equals("wor") || appOpenAd != null) {
                return;
            }
            AppOpenAd ad = new AppOpenAd(MyApplication.instanse, AD_UNIT_ID);
            ad.setListener(new AppOpenAd.Listener() {
                @Override
                public void onAppOpenLoaded(AppOpenAd loaded) {
                    appOpenAd = loaded;
                    if (splash) {
                        // Shown straight away only for the splash fetch; other loads wait for the
                        // next foreground.
                        showAdIfAvailable(true);
                    }
                }

                @Override
                public void onAppOpenFailed(AppOpenAd failed, AdError adError) {
                    // Writes the failure under tag "AdsTagsOpenWor", the line the tests wait for.
                    Log.d(TAG, "Wortise Open Fail : " + adError);
                }

                @Override
                public void onAppOpenDismissed(AppOpenAd dismissed) {
                    appOpenAd = null;
                    // Fetches again with splash false, so the next ad is held until the app
                    // returns to the foreground.
                    fetchAd(false);
                }
            });
            ad.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAdIfAvailable(boolean splash) {
        // Does nothing while ads are turned off.
        if (!GoogleAds.isAdsShow()) return;
        if (appOpenAd != null && appOpenAd.isAvailable()) {
            appOpenAd.showAd(currentActivity);
        } else {
            // Passes splash through, so a splash-time fetch shows its ad once it loads.
            fetchAd(splash);
        }
    }
}
