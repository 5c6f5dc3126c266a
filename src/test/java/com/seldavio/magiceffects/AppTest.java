/*
 * Base class for the Robolectric tests, holding their shared setup and helpers. Each test starts
 * from empty Paper storage, a granted photo permission, a native library folder and an active
 * Wi-Fi connection. startServer opens the content server on the port of the ads_api_url resource,
 * and stopServer closes it after every test. waitFor drives the main looper while real time
 * passes, because network work runs on other threads. The navigation helpers build on it:
 * nextStarted to catch the next started intent, open to build that activity, and startToHome and
 * startToMaking to reach the app's main screens.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests share: the stand-in server, a granted photo permission, and waiting as a user does. */
abstract class AppTest {
    ContentServer server;

    @Before
    public void freshStart() {
        // Paper keeps its books across tests in one JVM: start each test as a new install would
        Paper.book().destroy();
        // Granted up front so screens that read photos don't stop at the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // as on a phone, the app has a native library folder
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = RuntimeEnvironment.getApplication().getFilesDir().getParent() + "/lib";
        // the phone is on Wi-Fi
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    ContentServer startServer() throws Exception {
        // Uses the port of the configured ad URL, so the app's real requests reach this server
        // with no other change.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.ads_api_url)).getPort();
        server = new ContentServer(port, new File("stubs/server/data"));
        return server;
    }

    /** Runs the main looper, letting time pass, until the condition holds (at most about 30 s). */
    static void waitFor(BooleanSupplier condition) {
        // Each round sleeps 20 ms of real time, letting background threads progress, and advances
        // the looper clock 50 ms. The 1500 rounds give about 30 s of real time before the timeout.
        for (int i = 0; i < 1500; i++) {
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("timed out");
    }

    /** The next activity that the given one starts. */
    static Intent nextStarted(Activity from) {
        // A one-slot array, because the lambda can't assign a local variable but can write into
        // the array.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the activity the intent names, as Android would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails the test plainly when no intent was started, instead of letting Robolectric fail
        // later.
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at a position of a list on screen, laid out as the phone would. */
    static View row(RecyclerView list, int position) {
        // An unmeasured RecyclerView creates no rows. A 1080×1920 pass lays out the visible ones,
        // and rows beyond that have no holder, so findViewHolderForAdapterPosition returns null
        // for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the app from its launcher with the server up and returns the home screen with its templates loaded. */
    Magic_MainActivity startToHome() throws Exception {
        // Starts the server only if the test hasn't already started and configured one.
        if (server == null) startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Magic_MainActivity home = open(Magic_MainActivity.class, nextStarted(splash));
        // The adapter is set only once the templates answer arrives, so this waits until the list
        // is loaded.
        waitFor(() -> home.videoListAdapter != null);
        return home;
    }

    /** From the start to the making screen of the real template "Neon Glow". */
    VideoMakingActivity startToMaking() throws Exception {
        // Opens "Neon Glow" from the home list, presses create through TemplateTest, then opens
        // the screen its intent names.
        return open(VideoMakingActivity.class, TemplateTest.create(TemplateTest.openTemplate(startToHome(), "Neon Glow")));
    }
}
