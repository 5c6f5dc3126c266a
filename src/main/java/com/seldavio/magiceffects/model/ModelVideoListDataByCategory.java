/*
 * Gson model of one category's answer, whose "data" key is the template array itself.
 */
package com.seldavio.magiceffects.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of get-cat-templates: one category's templates, sorted.
 */
public class ModelVideoListDataByCategory {

    @SerializedName("data")
    private ArrayList<ModelVideoList> data;

    /**
     * Null when the JSON has no "data" key.
     */
    public ArrayList<ModelVideoList> getData() {
        return data;
    }
}
