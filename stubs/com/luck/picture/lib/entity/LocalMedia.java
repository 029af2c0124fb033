// Stands in for PictureSelector 2.x (com.luck.picture.lib): one picked image.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Nothing is compressed here, so there is no compressed copy. */
    public String getCompressPath() {
        return null;
    }
}
