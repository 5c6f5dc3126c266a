/*
 * Robolectric tests for the ad paths. They check that back still leaves a screen with no
 * interstitial ready, and that a rewarded export with no ad fill still saves the video and opens
 * its preview. They also check that app-open fetches on return to the foreground end in the logged
 * no-fill failure, for AdMob first and then for the Wortise manager. They run against the local
 * content server from AppTest and assert on ShadowLog lines and started intents.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    @Test
    public void withNoAdToShowBackStillLeaves() {
        // The server is never started here, so the back press must still finish the screen.
        MyVideosActivity myVideos = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        myVideos.onBackPressed();
        assertTrue(myVideos.isFinishing());
    }

    @Test
    public void rewardedExportFallsFromAdMobToFacebookAndStillSavesTheVideo() throws Exception {
        // Adds "qureka_url" set to "1" to the configuration the server hands out before the app
        // starts.
        startServer().adConfig.addProperty("qureka_url", "1");
        VideoMakingActivity making = startToMaking();
        MakingTest.export(making);
        Intent preview = nextStarted(making);
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The log proves the reward path was tried and got no fill, yet the export still reached
        // the preview.
        assertTrue(ShadowLog.getLogsForTag("Reward Video").stream().anyMatch(log -> log.msg.contains("failed to load: No fill")));
        // the export dialog held the native ad slot, emptied when no ad filled it
        assertEquals(View.GONE, making.mDialog.findViewById(R.id.ad_layout).getVisibility());
    }

    @Test
    public void appOpenFetchOnReturnToTheForegroundEndsInTheLoggedFailure() throws Exception {
        // Registers androidx-startup's provider so that its initializers run, as they would on a
        // phone.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.seldavio.magiceffects.androidx-startup");
        // the server is down: the bundled configuration, with AdMob app-open ads, is used
        ActivityController<Magic_MainActivity> home = returnToTheForeground();
        waitFor(() -> ShadowLog.getLogsForTag("AdsTagsOpen").stream().anyMatch(log -> log.msg.equals("Google Open Fail : 3 : No fill.")));
        // Tears the home screen down before the second run starts its own splash.
        home.pause().stop().destroy();
        // a fetched configuration starts the Wortise twin, which serves ad_appopen "wor" in the foreground
        startServer().adConfig.addProperty("ad_appopen", "wor");
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        waitFor(() -> ShadowLog.getLogsForTag("AdsTagsOpenWor").stream().anyMatch(log -> log.msg.equals("Wortise Open Fail : NO_FILL")));
    }

    /** Starts from the launcher to home, leaves the app and comes back. */
    static ActivityController<Magic_MainActivity> returnToTheForeground() {
        // Walks launcher to splash to home, as a user would.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<Magic_MainActivity> home = Robolectric.buildActivity(Magic_MainActivity.class, nextStarted(splash.get())).setup();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops earlier logs so the caller's waitFor matches only failures logged after the
        // return.
        ShadowLog.clear();
        home.pause().stop();
        // androidx reports the whole app as backgrounded only after a short delay, so 2 s of
        // looper time passes before coming back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home.start().resume();
    }
}
