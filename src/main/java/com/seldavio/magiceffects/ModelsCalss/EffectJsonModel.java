/*
 * Gson model of a template's python.json, which holds the slots the user fills, the fixed inputs,
 * the output video's length and the filter-graph strings kept under the key "i". Fields absent
 * from the JSON stay null.
 */
package com.seldavio.magiceffects.ModelsCalss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A template's python.json: the user-replaceable images, the fixed inputs (music, overlays), the
 * output video and the ffmpeg filter graphs ("i").
 */
public class EffectJsonModel {

    @SerializedName("images")
    private List<Image> images;
    @SerializedName("static_inputs")
    private List<StaticInput> staticInputs;
    @SerializedName("video")
    private Video video;
    @SerializedName("i")
    private List<String> i;

    public List<Image> getImages() {
        return images;
    }

    public List<StaticInput> getStaticInputs() {
        return staticInputs;
    }

    public Video getVideo() {
        return video;
    }

    public List<String> getI() {
        return i;
    }
}
