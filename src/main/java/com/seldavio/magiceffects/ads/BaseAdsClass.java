/*
 * Base activity that asks GoogleAds to show a banner in the adViewBanner view when it is created.
 * While full_screen_ad_flag is true, it routes each back press through a full-screen ad.
 * Subclasses can override bindAdvertisement to change the banner step.
 */
package com.seldavio.magiceffects.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.seldavio.magiceffects.R;

public class BaseAdsClass extends AppCompatActivity {

    protected Context context;
    protected ViewGroup rlAdContainer;
    /**
     * When false, onBackPressed does nothing at all, so the back key does not leave the activity.
     */
    public boolean full_screen_ad_flag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            context = this;
            rlAdContainer = findViewById(R.id.adViewBanner);

            bindAdvertisement();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindAdvertisement() {
        GoogleAds.showBannerAds(this, rlAdContainer);
    }

    @Override
    public void onBackPressed() {
        if (full_screen_ad_flag) {
            // Default back handling runs only when GoogleAds.showFullAds invokes this callback.
            GoogleAds.showFullAds(this, () -> BaseAdsClass.super.onBackPressed());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
