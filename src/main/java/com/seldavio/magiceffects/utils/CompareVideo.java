/*
 * Orders File objects newest first by last-modified time, through the single shared instance,
 * since the constructor is private.
 */
package com.seldavio.magiceffects.utils;

import java.io.File;
import java.util.Comparator;

public class CompareVideo implements Comparator {
    public static final CompareVideo compareVideo = new CompareVideo();

    private CompareVideo() {
    }


    public final int compare(Object v1, Object v2) {
        long lastModified = ((File) v2).lastModified();
        return Long.compare(lastModified, ((File) v1).lastModified());
    }
}
