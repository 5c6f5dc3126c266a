/*
 * Process entry point that publishes itself and an empty AppIdModel as statics, then sets up the
 * ad SDKs, local storage and push messaging in a fixed order inside one try block, so a failure
 * skips every later step. Two static helpers open a URL in a Chrome custom tab and read the
 * bundled ads.json asset as text.
 */
package com.seldavio.magiceffects.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.seldavio.magiceffects.ads.API.AppIdModel;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;
import com.zallalin.live.logclass2.L;
import com.wortise.ads.WortiseSdk;

import io.paperdb.Paper;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set at the start of onCreate; AppOpenManager registers its callbacks through it, so it must
     * exist before that class is built.
     */
    public static MyApplication instanse;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Shared config read by AppOpenManager; null until onCreate replaces it with an empty model.
     */
    public static AppIdModel appIdModel;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Assigned first so it is set even when a later setup step throws.
            instanse = this;
            L.setDebug(this, true);

            // The completion callback is empty, so nothing waits for AdMob to finish initializing.
            MobileAds.initialize(this, initializationStatus -> {
            });

            List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
            RequestConfiguration configuration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build();
            MobileAds.setRequestConfiguration(configuration);

            WortiseSdk.initialize(this, "YOUR_WORTISE_APP_KEY");

            AudienceNetworkAds.initialize(this);
            // In debug mode Audience Network crashes the app on integration errors instead of only
            // logging them.
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

            Paper.init(this);
            new Prefs.Builder()
                    .setContext(this)
                    .setMode(Context.MODE_PRIVATE)
                    .setPrefsName(getPackageName())
                    .setUseDefaultSharedPreference(true)
                    .build();

            // Every field of this model is null until something fills it, so equals calls on its
            // fields throw until then.
            appIdModel = new AppIdModel();

            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            OneSignal.setAppId(ONESIGNAL_APP_ID);
            OneSignal.promptForPushNotifications();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens uri in Chrome's custom tab; if that throws, for example when Chrome is not installed,
     * it falls back to a plain ACTION_VIEW intent, and that fallback is not inside a try.
     */
    public static void openCustomTab(Activity activity, Uri uri) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(activity, uri);
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Reads assets/ads.json into one UTF-8 string, sizing the buffer with available(); returns
     * null when the asset is missing or any read step throws.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("ads.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
