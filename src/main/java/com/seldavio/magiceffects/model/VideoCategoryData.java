/*
 * Gson model of a template category. It is Serializable so it can travel as an intent extra.
 */
package com.seldavio.magiceffects.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A template category; sent to Magic_CategoryDataActivity as the extra "categoryObject".
 */
public class VideoCategoryData implements Serializable {

    /**
     * Sent to the server as text via String.valueOf, for example 7 becomes "7".
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
