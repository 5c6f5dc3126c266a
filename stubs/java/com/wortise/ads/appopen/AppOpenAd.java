/* Stand-in for the Wortise SDK (not served here; ad services are not rebuilt): every load answers "no fill". */
package com.wortise.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wortise.ads.AdError;

public class AppOpenAd {
    private Listener listener;

    public interface Listener {
        void onAppOpenDismissed(AppOpenAd ad);

        void onAppOpenFailed(AppOpenAd ad, AdError error);

        void onAppOpenLoaded(AppOpenAd ad);
    }

    public AppOpenAd(Context context, String adUnitId) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAppOpenFailed(this, AdError.NO_FILL));
    }

    public boolean isAvailable() {
        return false;
    }

    public void showAd(Activity activity) {
    }
}
