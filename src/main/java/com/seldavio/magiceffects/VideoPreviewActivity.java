/*
 * Same player screen as PlayMyVideoActivity, taking its path from a different extra key.
 */
package com.seldavio.magiceffects;

/**
 * Plays the video just exported, whose path comes as "filePath".
 */
public class VideoPreviewActivity extends PlayMyVideoActivity {

    @Override
    protected String pathExtra() {
        return "filePath";
    }
}
