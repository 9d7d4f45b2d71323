/*
 * Receives the outcome of an image load: the image on success, otherwise a fallback that may be
 * null.
 */
package com.fenrorio.graphics;

import android.graphics.Bitmap;

/**
 * Result of an image load: the image, or on failure the default image to show instead (null when
 * there is none).
 */
public interface BitmapCallback {

    void onSuccess(Bitmap bitmap);

    void onFailure(Bitmap errorImage);
}
