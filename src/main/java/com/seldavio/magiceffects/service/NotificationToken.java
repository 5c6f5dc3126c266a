/*
 * Immutable holder for one push token string.
 */
package com.seldavio.magiceffects.service;

/**
 * The push notification token that Utils keeps in preferences.
 */
public class NotificationToken {

    private final String token;

    public NotificationToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
