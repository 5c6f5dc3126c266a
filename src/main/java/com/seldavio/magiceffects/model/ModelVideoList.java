/*
 * Gson model of one template. Its JSON is passed between screens as an extra, and the zip URL's
 * last path segment names the folder where the template is unpacked.
 */
package com.seldavio.magiceffects.model;

import com.google.gson.annotations.SerializedName;

/**
 * One effect template as the templates server lists it.
 */
public class ModelVideoList {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("zip_url")
    private String zipUrl;
    /**
     * Frame width and height in pixels; Gson leaves 0 when the server omits them.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * Primitive flags, so a missing key reads as false.
     */
    @SerializedName("is_hot")
    private boolean isHot;
    @SerializedName("is_new")
    private boolean isNew;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean getIsHot() {
        return isHot;
    }

    public boolean getIsNew() {
        return isNew;
    }
}
