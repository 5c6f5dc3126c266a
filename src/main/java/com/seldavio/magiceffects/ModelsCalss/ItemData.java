/*
 * Holds the path of a single image.
 */
package com.seldavio.magiceffects.ModelsCalss;

/**
 * One image inside a FolderData folder.
 */
public class ItemData {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
