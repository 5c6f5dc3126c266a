/*
 * Covers the template screen: it plays the template's preview video, and create downloads and
 * unpacks the template before starting the making screen. openTemplate and create are helpers that
 * tap through from home and return what starts next. The failing case points the template at a
 * missing zip. It then checks that the user stays on the screen with a message and a usable
 * button.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldavio.magiceffects.model.ModelVideoList;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest extends AppTest {

    /** Taps the home screen's template with that title and opens its screen. */
    static PlayVideoActivity openTemplate(Magic_MainActivity home, String title) {
        // indexOf gives -1 for an unknown title, so the title must be on the home list.
        int position = HomeTest.titles(home.videoListAdapter.videoList).indexOf(title);
        row(home.rvVideoList, position).performClick();
        return open(PlayVideoActivity.class, nextStarted(home));
    }

    /** Taps create on the template screen and returns the intent it then starts. */
    static Intent create(PlayVideoActivity template) {
        template.findViewById(R.id.btn_create).performClick();
        return nextStarted(template);
    }

    @Test
    public void templatePlaysItsPreviewAndCreateUnpacksItForTheMakingScreen() throws Exception {
        PlayVideoActivity template = openTemplate(startToHome(), "Neon Glow");
        // The player loads the template's output.mp4 from the server.
        assertEquals("http://localhost:8090/files/neon/output.mp4", template.player.getCurrentMediaItem().localConfiguration.uri.toString());

        Intent making = create(template);
        assertEquals(VideoMakingActivity.class.getName(), making.getComponent().getClassName());
        // The same JSON extra is passed on unchanged to the making screen.
        assertEquals(template.getIntent().getStringExtra("video_object"), making.getStringExtra("video_object"));
        // The unpacked folder is named after the template and sits under the app's file path.
        File folder = new File(VideoMakingActivity.getFilePath(template) + "neon");
        for (String name : new String[]{"python.json", "img1.png", "img2.png", "music.m4a", "output.mp4"}) {
            // Each listed file must exist and be non-empty; a missing file has length 0.
            assertTrue(name, new File(folder, name).length() > 0);
        }
    }

    @Test
    public void aMissingZipLeavesTheUserOnTheScreenWithAMessage() throws Exception {
        Magic_MainActivity home = startToHome();
        JsonObject template = new Gson().toJsonTree(home.videoListAdapter.videoList.get(0)).getAsJsonObject();
        template.addProperty("zip_url", "http://localhost:8090/files/gone.zip");
        PlayVideoActivity screen = open(PlayVideoActivity.class, new Intent().putExtra("video_object", template.toString()));
        screen.findViewById(R.id.btn_create).performClick();
        waitFor(() -> "Download failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // No screen may start after the failed download.
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        // The button is enabled again so the user can retry.
        assertTrue(screen.findViewById(R.id.btn_create).isEnabled());
    }
}
