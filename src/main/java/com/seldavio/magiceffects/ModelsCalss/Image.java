/*
 * Gson model of one image slot of a template, with setters so the slot can be changed after
 * parsing.
 */
package com.seldavio.magiceffects.ModelsCalss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An image slot of a template: its file name, its size in pixels and the ffmpeg options that open
 * it as an input (prefix) or follow it (postfix).
 */
public class Image {

    @SerializedName("name")
    private String name;
    /**
     * The size fields are Integer, not int, so a slot whose JSON has no "w" or "h" reads as null
     * rather than 0. Callers unboxing them must check for that first.
     */
    @SerializedName("w")
    private Integer w;
    @SerializedName("h")
    private Integer h;
    @SerializedName("prefix")
    private List<String> prefix;
    @SerializedName("postfix")
    private List<String> postfix;
    /**
     * Left false by Gson when the key is missing, since it is a primitive.
     */
    @SerializedName("is_internal_path")
    private boolean isInternalPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getW() {
        return w;
    }

    public void setW(Integer w) {
        this.w = w;
    }

    public Integer getH() {
        return h;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public List<String> getPrefix() {
        return prefix;
    }

    public void setPrefix(List<String> prefix) {
        this.prefix = prefix;
    }

    public List<String> getPostfix() {
        return postfix;
    }

    public void setPostfix(List<String> postfix) {
        this.postfix = postfix;
    }

    public boolean isInternalPath() {
        return isInternalPath;
    }

    public void setIsInternalPath(boolean isInternalPath) {
        this.isInternalPath = isInternalPath;
    }
}
