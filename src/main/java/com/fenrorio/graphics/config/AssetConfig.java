/*
 * Holds the one density bucket name that the image URL builder places in every asset path.
 */
package com.fenrorio.graphics.config;

/**
 * Which size of the images to fetch: the screen's density bucket, e.g. "xhdpi".
 */
public class AssetConfig {

    private final String density;

    public AssetConfig(String density) {
        this.density = density;
    }

    public String getDensity() {
        return density;
    }
}
