/*
 * Holds one wallpaper's image URL, taken from the "image" field of the fetched list.
 */
package com.brilevo;

public class WallpaperItem {

    public String imageUrl;


    public WallpaperItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
