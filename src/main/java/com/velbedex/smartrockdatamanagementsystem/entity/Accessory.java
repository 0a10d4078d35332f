/*
 * Holds a record's attachments as separate image and video lists, each created empty so the
 * getters start out non-null.
 */
package com.velbedex.smartrockdatamanagementsystem.entity;

import java.util.ArrayList;
import java.util.List;

public class Accessory {
    private List<DBAccessoryEntity> images = new ArrayList<>();
    private List<DBAccessoryEntity> videos = new ArrayList<>();

    /**
     * Clears the lists in place instead of replacing them, so code already holding either list
     * sees it emptied.
     */
    public void init() {
        images.clear();
        videos.clear();
    }

    public List<DBAccessoryEntity> getImages() {
        return images;
    }

    /**
     * Stores the given list object itself, not a copy.
     */
    public void setImages(List<DBAccessoryEntity> images) {
        this.images = images;
    }

    public List<DBAccessoryEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<DBAccessoryEntity> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "Accessory{" +
                "images=" + images +
                ", videos=" + videos +
                '}';
    }
}
