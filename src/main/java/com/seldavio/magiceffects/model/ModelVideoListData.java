/*
 * Gson model of the home screen's answer, wrapped in a "data" object.
 */
package com.seldavio.magiceffects.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of get-templates: the sorted templates and the categories.
 */
public class ModelVideoListData {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Both lists are null, not empty, when the server leaves their keys out, so callers must check
     * before iterating.
     */
    public static class Data {
        @SerializedName("templates")
        private ArrayList<ModelVideoList> templatesList;
        @SerializedName("categories")
        private ArrayList<VideoCategoryData> categoriesList;

        public ArrayList<ModelVideoList> getTemplatesList() {
            return templatesList;
        }

        public ArrayList<VideoCategoryData> getCategoriesList() {
            return categoriesList;
        }
    }
}
