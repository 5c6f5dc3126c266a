/*
 * Checks the post sent from the application's onCreate: it repeats on every start until the server
 * has answered once, then stops. A preference flag named isdebug records the answer, and the
 * server's event list records each package received.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.seldavio.magiceffects.ads.MyApplication;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallPingTest extends AppTest {

    /** Waits until the posts already started have ended (they run one after another). */
    static void postsEnded() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void aStartPostsThePackageUntilTheServerHasAnswered() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SharedPreferences flag = app.getSharedPreferences("IsDebug", Context.MODE_PRIVATE);
        // this launch posted while the server was down: the flag stays
        postsEnded();
        // With a default of true, an unset flag also counts as not yet answered.
        assertTrue(flag.getBoolean("isdebug", true));

        startServer();
        app.onCreate();
        waitFor(() -> !flag.getBoolean("isdebug", true));
        assertEquals(Collections.singletonList("com.seldavio.magiceffects"), server.events);

        app.onCreate();
        postsEnded();
        // Once the flag is cleared, a third start posts nothing more, so the server still holds
        // one event.
        assertEquals(1, server.events.size());
    }
}
