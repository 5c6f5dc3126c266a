/*
 * Drives the home screen against the local test server. The screen must show three templates and
 * two categories, reorder the templates when a filter is chosen, and keep the last chosen order
 * when reloading. Each reload replaces the adapter object, so the tests capture the current
 * adapter and wait until a different one is set before reading titles. The error test swaps the
 * server for one that fails every request. It then checks that the screen stays usable and the
 * category screen shows nothing.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.seldavio.magiceffects.adapter.VideoListAdapter;
import com.seldavio.magiceffects.model.ModelVideoList;
import com.seldavio.magiceffects.model.VideoCategoryData;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * Maps templates to their titles in list order. Other tests use it too.
     */
    static List<String> titles(List<ModelVideoList> list) {
        return list.stream().map(ModelVideoList::getTitle).collect(Collectors.toList());
    }

    @Test
    public void homeShowsTheServersTemplatesAndCategoriesAndTheFilterReordersThem() throws Exception {
        Magic_MainActivity home = startToHome();
        assertEquals(3, home.rvVideoList.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Neon", "Retro"), home.categoryList.stream().map(VideoCategoryData::getName).collect(Collectors.toList()));
        assertEquals(2, home.recyclerCategory.getAdapter().getItemCount());

        // Each entry is the filter to pick, followed by the three titles expected after it.
        // Popular is tried first, newest last.
        for (String[] choice : new String[][]{{"popular", "Retro Film", "Neon Glow", "Sparkle Fade"}, {"newest", "Sparkle Fade", "Neon Glow", "Retro Film"}}) {
            VideoListAdapter shown = home.videoListAdapter;
            home.findViewById(R.id.img_filter).performClick();
            // The filter dialog is the latest one shown; its popular or latest row is tapped.
            ShadowDialog.getLatestDialog().findViewById(choice[0].equals("popular") ? R.id.layout_popular : R.id.layout_latest).performClick();
            // A new adapter instance signals that the filtered reload has finished.
            waitFor(() -> home.videoListAdapter != shown);
            assertEquals(Arrays.asList(choice[1], choice[2], choice[3]), titles(home.videoListAdapter.videoList));
        }
        // retry and pull to refresh keep the chosen order
        VideoListAdapter shown = home.videoListAdapter;
        home.btnTryAgain.performClick();
        waitFor(() -> home.videoListAdapter != shown);
        // Still newest first, the last filter chosen before the retry.
        assertEquals(Arrays.asList("Sparkle Fade", "Neon Glow", "Retro Film"), titles(home.videoListAdapter.videoList));
    }

    @Test
    public void anErrorStatusEndsTheLoadingAndKeepsTheScreenUp() throws Exception {
        Magic_MainActivity home = startToHome();
        // The normal server is stopped so the failing one can bind the same port.
        server.stop();
        // the server now answers every request with an error status
        HttpServer failing = HttpServer.create(new InetSocketAddress(URI.create(home.getString(R.string.ads_api_url)).getPort()), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            home.btnTryAgain.performClick();
            waitFor(() -> home.progressVideoList.getVisibility() == View.GONE);
            // The three templates from before stay on screen rather than being cleared.
            assertEquals(3, home.rvVideoList.getAdapter().getItemCount());
            // No touch-blocking flag may remain on the window once loading ends.
            assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            row(home.recyclerCategory, 0).performClick();
            Magic_CategoryDataActivity category = open(Magic_CategoryDataActivity.class, nextStarted(home));
            // The category screen reports the failure only through its log, so the test waits for
            // a line ending in HTTP 500.
            waitFor(() -> ShadowLog.getLogsForTag("CategoryData").stream().anyMatch(log -> log.msg.endsWith("HTTP 500")));
            assertNull(category.rvVideoList.getAdapter());
        } finally {
            // Stopped in finally, so the port is freed even when an assertion fails.
            failing.stop(0);
        }
    }

    @Test
    public void myVideosIconOpensMyVideos() throws Exception {
        Magic_MainActivity home = startToHome();
        home.findViewById(R.id.img).performClick();
        Intent next = nextStarted(home);
        assertEquals(MyVideosActivity.class.getName(), next.getComponent().getClassName());
    }
}
