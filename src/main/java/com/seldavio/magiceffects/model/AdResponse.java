/*
 * Gson model of a status code and message answer, with no getters.
 */
package com.seldavio.magiceffects.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of get_content: the app content that Utils keeps in preferences.
 */
public class AdResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;

}
