/*
 * Gson model of a template's fixed input: a file name and its opening options, null when the JSON
 * omits them.
 */
package com.seldavio.magiceffects.ModelsCalss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A fixed input file of a template (its music, an overlay clip) and the ffmpeg options that open it.
 */
public class StaticInput {

    @SerializedName("name")
    private String name;
    @SerializedName("prefix")
    private List<String> prefix;

    public String getName() {
        return name;
    }

    public List<String> getPrefix() {
        return prefix;
    }
}
