/*
 * Gson model of a template's output video.
 */
package com.seldavio.magiceffects.ModelsCalss;

import com.google.gson.annotations.SerializedName;

/**
 * The output video of a template.
 */
public class Video {

    /** Length in seconds. */
    @SerializedName("duration")
    private float duration;

    /**
     * The value is 0 when the JSON has no "duration".
     */
    public float getDuration() {
        return duration;
    }
}
