/*
 * Drives the splash screen, which fetches the app configuration from the test server, caches it
 * and opens home. The server's configuration can be changed before launch to force an update
 * banner or a redirect to another app's store page. With no server, the bundled configuration is
 * used and nothing is cached. Refusing the photo permission ends the splash with a message.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.seldavio.magiceffects.ads.API.AppIdModel;
import com.seldavio.magiceffects.ads.MyApplication;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startFetchesTheConfigurationCachesItAndOpensHome() throws Exception {
        startServer();
        // MyApplication's static appIdModel is read below, so the test first confirms that class
        // is the running application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Magic_MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes after starting home.
        assertTrue(splash.isFinishing());
        // Paper holds the cached configuration under the key appIdModel.
        AppIdModel cached = Paper.book().read("appIdModel");
        assertEquals("com.seldavio.magiceffects", cached.getPackageId());
        assertEquals("http://localhost:8090/", MyApplication.appIdModel.getBaseUrl());
        // The update banner stays hidden with the server's default configuration.
        assertEquals(View.GONE, splash.findViewById(R.id.ll_update).getVisibility());
    }

    @Test
    public void newerServerVersionShowsTheUpdateBanner() throws Exception {
        // A server version of 21 is expected to count as newer and show the banner.
        startServer().adConfig.addProperty("app_version", "21");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.ll_update).getVisibility() == View.VISIBLE);
    }

    @Test
    public void redirectOpensTheStorePageInsteadOfHome() throws Exception {
        startServer().adConfig.addProperty("redirect_app", "com.example.newapp");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp", next.getDataString());
        // Unlike the home path, the splash stays open after starting the store page.
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void serverDownUsesTheBundledConfiguration() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Magic_MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("http://localhost:8090/", MyApplication.appIdModel.getBaseUrl());
        // Falling back to the bundled asset must not write it to the cache.
        assertTrue(!Paper.book().contains("appIdModel"));
    }

    @Test
    public void refusedPermissionShowsAToastAndFinishes() {
        // With the permission denied, the splash asks for it on start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The denial result is delivered by hand with request code 1.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Photo Permission Require!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
