/*
 * Stand-in for the maker's picture chooser (com.youyi.yychosesdk), which no registry serves:
 * a chosen picture.
 */
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
