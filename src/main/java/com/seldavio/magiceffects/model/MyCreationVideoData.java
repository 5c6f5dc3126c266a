/*
 * Immutable record of a saved video file and its frame size.
 */
package com.seldavio.magiceffects.model;

/**
 * A video the user has saved, with its frame size.
 */
public class MyCreationVideoData {

    private final String name;
    private final String filePath;
    private final int height;
    private final int width;

    /**
     * Height comes before width in this constructor, so callers must pass them in that order.
     */
    public MyCreationVideoData(String name, String filePath, int height, int width) {
        this.name = name;
        this.filePath = filePath;
        this.height = height;
        this.width = width;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
