/*
 * Checks the screen that lists the user's created videos, which reads files from the public Movies
 * folder. savedVideo writes a tiny file there with a chosen modification time. It also registers a
 * 540 x 960 size with Robolectric's media metadata shadow, so the screen can read dimensions
 * without decoding a real video. One test lists and plays saved videos; the other checks the empty
 * state that leads back home.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest extends AppTest {

    /** A saved video of 540 x 960 as the phone's media framework would describe it. */
    static File savedVideo(String name, long modified) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Magic Effects/Created");
        // The folder is created on demand before the file is written.
        folder.mkdirs();
        File video = new File(folder, name);
        // One byte is enough, since the size comes from the registered metadata and not from the
        // file contents.
        Files.write(video.toPath(), new byte[]{0});
        video.setLastModified(modified);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "960");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "540");
        return video;
    }

    @Test
    public void savedVideosAreListedNewestFirstAndATapPlaysIt() throws Exception {
        savedVideo("older.mp4", 1_000_000L);
        File newer = savedVideo("newer.3gp", 2_000_000L);
        // The newest file is not a video and must be left out. That leaves two rows, with the .3gp
        // file first.
        savedVideo("notes.txt", 3_000_000L);
        MyVideosActivity myVideos = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        RecyclerView list = myVideos.findViewById(R.id.rv_video_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first, so the file stamped 2 000 000 ms leads.
        assertEquals(newer.getAbsolutePath(), myVideos.videoListAdapter.videoList.get(0).getFilePath());

        // The thumbnail inside the row starts playback, not the row itself.
        row(list, 0).findViewById(R.id.video_list_thumb).performClick();
        Intent play = nextStarted(myVideos);
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("videoFilePath"));
        PlayMyVideoActivity player = open(PlayMyVideoActivity.class, play);
        assertEquals(Uri.fromFile(newer), player.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void withNoVideosStartCreatingOpensHome() {
        MyVideosActivity myVideos = Robolectric.buildActivity(MyVideosActivity.class).setup().get();
        assertEquals(View.VISIBLE, myVideos.findViewById(R.id.layout_start_creating).getVisibility());
        myVideos.findViewById(R.id.btn_start_creating).performClick();
        assertEquals(Magic_MainActivity.class.getName(), nextStarted(myVideos).getComponent().getClassName());
        // The screen finishes itself after opening home.
        assertTrue(myVideos.isFinishing());
    }
}
