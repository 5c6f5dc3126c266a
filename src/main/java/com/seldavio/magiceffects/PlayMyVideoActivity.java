/*
 * Plays a local video file with ExoPlayer as soon as it is ready. The intent extra that names the
 * file comes from pathExtra, so a subclass can reuse the whole screen with another key. The player
 * is created in onCreate and released in onDestroy.
 */
package com.seldavio.magiceffects;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.seldavio.magiceffects.ads.BaseAdsClass;

import java.io.File;

/**
 * Plays a saved video whose path comes as "videoFilePath".
 */
public class PlayMyVideoActivity extends BaseAdsClass {
    ExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_play_my_video);
        super.onCreate(savedInstanceState);
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        // Uri.fromFile makes a file URI from a plain path. A missing extra makes new File throw
        // here.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(getIntent().getStringExtra(pathExtra())))));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * The hook VideoPreviewActivity overrides to read "filePath" instead.
     */
    protected String pathExtra() {
        return "videoFilePath";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders; without this they outlive the screen.
        player.release();
    }
}
