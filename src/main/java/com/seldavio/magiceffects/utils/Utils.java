/*
 * Static helpers for a network check and a pop-in animation, and for storing values in two
 * SharedPreferences files. "App_pref" holds the AdResponse and NotificationToken as Gson JSON, and
 * "sp" holds ad unit ids keyed by AdTypes. Each getter reads the same file and key its setter
 * writes. The G_ key constants and the G_ AdTypes values have no case in setAdsId or getAdsId.
 */
package com.seldavio.magiceffects.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.google.gson.Gson;
import com.seldavio.magiceffects.model.AdResponse;
import com.seldavio.magiceffects.service.NotificationToken;

public class Utils {

    public static Interpolator INTERPOLATOR = new OvershootInterpolator();

    public static final String APP_PREF = "App_pref";
    public static final String KEY_BANNER = "Banner";
    public static final String KEY_FULLSCREEN = "Interstitial";
    public static final String KEY_NATIVE_AD = "Native";
    public static final String KEY_NATIVE_BANNER = "Native Banner";
    public static final String KEY_G_BANNER = "G_Banner";
    public static final String KEY_G_FULL_SCREEN = "G_Full_Screen";
    public static final String KEY_G_NATIVE_AD = "G_Native";

    public static boolean isNetworkAvailable(Context context)
    {

        // Returns true when any active network entry exists; the NetworkInfo connection state is
        // not checked.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    public static void saveAppContet(Context context, String response) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("MyObject", response);
        // commit writes synchronously, while saveNotificationToken uses the asynchronous apply.
        editor.commit();
    }

    public static void animationPopUp(View view) {
        if (view == null) {
            return;
        }
        // The view starts at 90% scale and returns to full size over 40 ms, overshooting slightly.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        view.animate()
                .scaleY(1.0f)
                .scaleX(1.0f)
                .setDuration(40)
                .setInterpolator(INTERPOLATOR)
                .start();
    }

    public static AdResponse getAppContent(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        // When nothing has been saved, the empty default makes Gson return null, so callers must
        // handle a null AdResponse.
        String json = preferences.getString("MyObject", "");
        return new Gson().fromJson(json, AdResponse.class);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    private static final String KEY_NOTIFICATION_TOKEN = "KEY_NOTIFICATION_TOKEN";

    public static void saveNotificationToken(Context context, NotificationToken notificationToken) {
        getEditor(context)
                .putString(KEY_NOTIFICATION_TOKEN, new Gson().toJson(notificationToken))
                .apply();
    }

    public static NotificationToken getNotificationToken(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        // As with getAppContent, an unsaved token yields null rather than an empty object.
        String json = preferences.getString(KEY_NOTIFICATION_TOKEN, "");
        return new Gson().fromJson(json, NotificationToken.class);
    }

    /**
     * Only BANNER, NATIVE_AD, Interstitial and NATIVE_BANNER are stored. Any other type falls
     * through and nothing is written. Each commit writes synchronously to "sp".
     */
    public static void setAdsId(Context context, String id, AdTypes adTypes) {
        switch (adTypes) {
            case BANNER:
                getPrefEditor(context).putString(Utils.KEY_BANNER, id).commit();
                Log.d("", "KEY_BANNER: " + id);
                break;
            case NATIVE_AD:
                getPrefEditor(context).putString(Utils.KEY_NATIVE_AD, id).commit();
                Log.d("", "KEY_NATIVE_AD: " + id);
                break;
            case Interstitial:
                getPrefEditor(context).putString(Utils.KEY_FULLSCREEN, id).commit();
                Log.d("", "KEY_FULLSCREEN: " + id);
                break;

            case NATIVE_BANNER:
                getPrefEditor(context).putString(Utils.KEY_NATIVE_BANNER, id).commit();
                Log.d("", "KEY_NATIVE_BANNER: " + id);
                break;
        }
    }

    public static String getAdsId(Context context, AdTypes adTypes) {
        // Stays "" when the id was never saved or the type has no case below.
        String adId = "";
        switch (adTypes) {
            case BANNER:
                adId = getPref(context).getString(Utils.KEY_BANNER, "");
                break;
            case NATIVE_AD:
                adId = getPref(context).getString(Utils.KEY_NATIVE_AD, "");
                break;
            case Interstitial:
                adId = getPref(context).getString(Utils.KEY_FULLSCREEN, "");
                break;
            case NATIVE_BANNER:
                adId = getPref(context).getString(Utils.KEY_NATIVE_BANNER, "");
                break;
        }
        return adId;
    }

    public static SharedPreferences.Editor getPrefEditor(Context context) {
        return getPref(context).edit();
    }

    public static SharedPreferences getPref(Context context) {
        // "sp" is a separate file from APP_PREF, so ad ids and app content never share keys.
        return context.getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    public enum AdTypes {
        Interstitial, BANNER, NATIVE_BANNER, NATIVE_AD, G_FULL_SCREEN, G_BANNER, G_NATIVE_AD
    }
}
