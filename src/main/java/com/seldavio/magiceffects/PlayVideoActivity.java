/*
 * Previews a template and turns it into a local folder for editing. The template arrives as Gson
 * JSON. It is parsed for the preview and zip URLs, and the raw string is passed on unchanged to
 * VideoMakingActivity. Tapping create disables the button and downloads the zip to a file. It then
 * unpacks the zip into a folder named after it under VideoMakingActivity.getFilePath and opens the
 * making screen. Any download or unpack failure shows a toast and re-enables the button.
 */
package com.seldavio.magiceffects;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.seldavio.magiceffects.ads.BaseAdsClass;
import com.seldavio.magiceffects.model.ModelVideoList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cz.msebera.android.httpclient.Header;

/**
 * Plays the preview of the template sent as "video_object"; create downloads the template's zip,
 * unpacks it where VideoMakingActivity reads it and opens that screen.
 */
public class PlayVideoActivity extends BaseAdsClass {
    ExoPlayer player;
    /**
     * Kept as text so the next screen can parse it again.
     */
    String videoObjectJson;
    ModelVideoList videoObject;
    View btnCreate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_play_video);
        super.onCreate(savedInstanceState);
        videoObjectJson = getIntent().getStringExtra("video_object");
        videoObject = new Gson().fromJson(videoObjectJson, ModelVideoList.class);

        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(videoObject.getVideoUrl()));
        // The preview loops until the screen closes.
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
        player.prepare();
        player.setPlayWhenReady(true);

        btnCreate = findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(v -> downloadTemplate());
    }

    private void downloadTemplate() {
        // Blocks a second tap from starting a parallel download of the same zip.
        btnCreate.setEnabled(false);
        // The URL's last path segment is the zip's file name: ".../neon.zip" gives "neon.zip".
        String zipFileName = videoObject.getZipUrl().substring(videoObject.getZipUrl().lastIndexOf('/') + 1);
        // Drops the extension, so "neon.zip" becomes folder "neon". getFilePath's string is joined
        // with no separator added, so it must end with one. A name without a dot makes lastIndexOf
        // return -1 and substring throw.
        File folder = new File(VideoMakingActivity.getFilePath(this) + zipFileName.substring(0, zipFileName.lastIndexOf('.')));
        new AsyncHttpClient().get(videoObject.getZipUrl(), new FileAsyncHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                try {
                    // Unpacking runs in the download callback, before the next screen starts, so
                    // the files exist when it reads them.
                    unzip(file, folder);
                    startActivity(new Intent(PlayVideoActivity.this, VideoMakingActivity.class).putExtra("video_object", videoObjectJson));
                } catch (IOException e) {
                    // Sends unpack errors through the same toast as download errors.
                    onFailure(statusCode, headers, e, file);
                }
                btnCreate.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Toast.makeText(PlayVideoActivity.this, "Download failed, please try again", Toast.LENGTH_SHORT).show();
                btnCreate.setEnabled(true);
            }
        });
    }

    /**
     * Unpacks every entry of the zip under folder and keeps the entries' relative paths.
     */
    private static void unzip(File zip, File folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // getNextEntry closes the previous entry and returns null after the last one.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Some zips list files without their directory entries, so the parent folder
                    // is made here too.
                    out.getParentFile().mkdirs();
                    // Reading the ZipInputStream stops at the end of the current entry, so this
                    // copies one file only. REPLACE_EXISTING lets a template be downloaded again
                    // over its older files.
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
