/*
 * Walks the making screen from picture to finished video, checking the rendered file with the
 * ffprobe and ffmpeg tools on the machine running the tests. The helpers play the user's part.
 * pickImage answers the gallery picker and then the cropper with real results, and export taps
 * through the export dialog. The other tests check that back asks before leaving and that a
 * template whose files were never downloaded shows an error message.
 */
package com.seldavio.magiceffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakingTest extends AppTest {

    /** The user picks a 400 x 400 picture of one colour for a slot, and the cropper crops it. */
    static void pickImage(VideoMakingActivity making, int slot, int color) throws Exception {
        // A single flat colour means the later frame check does not depend on where the crop
        // lands.
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(making.getCacheDir(), "picked" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        row(making.findViewById(R.id.rv_image_list), slot).performClick();
        Intent picker = nextStarted(making);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picked file comes back as a file URI, as a gallery result would.
        shadowOf(making).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropRequest = nextStarted(making);
        CropImageActivity crop = open(CropImageActivity.class, cropRequest);
        // The cropper's own result code and data are passed back, so the making screen handles
        // them as a real crop.
        shadowOf(making).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Taps export, then "watch" in the export dialog. */
    static void export(VideoMakingActivity making) {
        making.findViewById(R.id.btn_export_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_watchvideo).performClick();
    }

    static String run(String... command) throws Exception {
        // Standard error is discarded so only the tool's output is read.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (InputStream in = process.getInputStream()) {
            // ISO-8859-1 maps every byte to one character, so getBytes with the same charset
            // recovers the raw bytes exactly.
            return new String(in.readAllBytes(), "ISO-8859-1");
        }
    }

    @Test
    public void pickedImageIsCroppedIntoItsSlotAndExportRendersTheVideo() throws Exception {
        VideoMakingActivity making = startToMaking();
        assertEquals(2, making.imageListAdapter.getItemCount());
        pickImage(making, 0, Color.GREEN);
        String slot = making.imgList_temp.get(0).getName();
        // After cropping, the slot holds a file URI. The name is the assertion message, so a
        // failure shows it.
        assertTrue(slot, slot.startsWith("file:"));
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(slot).getPath());
        // The crop keeps the picture's full height of 400 and cuts the width to 9:16: 9 * 400 / 16
        // = 225.
        assertEquals(9 * 400 / 16, cropped.getWidth());
        assertEquals(400, cropped.getHeight());

        export(making);
        // The progress dialog is still up right after export. It closes once the preview starts.
        assertTrue(making.mDialog.isShowing());
        Intent preview = nextStarted(making);
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertFalse(making.mDialog.isShowing());
        // The static progress bar must have moved above zero during rendering.
        assertTrue(VideoMakingActivity.roundedHorizontalProgressBar.getProgress() > 0);

        File video = new File(preview.getStringExtra("filePath"));
        assertEquals(new File(making.getDestinationPath()), video.getParentFile());
        assertTrue(video.getParent().endsWith("Movies/Magic Effects/Created"));
        String probe = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=codec_name:format=duration", "-of", "csv=p=0", video.getPath());
        assertTrue(probe, probe.startsWith("h264"));
        // ffprobe prints the codec and then the duration on separate lines. The second token is
        // the length in seconds, expected to be 4 within 0.1.
        assertEquals(4.0, Double.parseDouble(probe.split("\\s+")[1]), 0.1);
        // a frame at one second shows the user's green picture in the middle
        byte[] frame = run("ffmpeg", "-v", "error", "-ss", "1", "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").getBytes("ISO-8859-1");
        // Byte offset of the pixel at column 180 of row 320 in rgb24 output, with three bytes per
        // pixel and rows of 360 pixels.
        int middle = (320 * 360 + 180) * 3;
        // Low red and blue with high green mean the user's green picture is visible at that point.
        assertTrue((frame[middle] & 0xff) < 60 && (frame[middle + 1] & 0xff) > 200 && (frame[middle + 2] & 0xff) < 60);

        PlayMyVideoActivity player = open(VideoPreviewActivity.class, preview);
        // The preview plays the exported file itself.
        assertEquals(Uri.fromFile(video), player.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        VideoMakingActivity making = startToMaking();
        making.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_no).performClick();
        // No must close the question and leave the screen open.
        assertFalse(ask.isShowing() || making.isFinishing());
        making.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(making.isFinishing());
    }

    @Test
    public void aTemplateWithoutPythonJsonSaysSomethingWentWrong() throws Exception {
        Magic_MainActivity home = startToHome();
        JsonObject template = new Gson().toJsonTree(home.videoListAdapter.videoList.get(0)).getAsJsonObject();
        // The zip URL is replaced by one that was never downloaded, so the template's files cannot
        // be found when the making screen starts.
        template.addProperty("zip_url", "http://localhost:8090/files/never-downloaded.zip");
        open(VideoMakingActivity.class, new Intent().putExtra("video_object", template.toString()));
        assertEquals("Something went wrong....", ShadowToast.getTextOfLatestToast());
    }
}
