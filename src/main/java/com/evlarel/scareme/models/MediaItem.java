package com.evlarel.scareme.models;

/**
 * One picture of the results, kept as the path of its file.
 */
public class MediaItem {
    public final String filePath;

    public MediaItem(String filePath) {
        this.filePath = filePath;
    }
}
