/*
 * Pairs an in-memory Bitmap with its string image key.
 */
package com.galtatia.models

import android.graphics.Bitmap

data class FeedbackImage(
        val image: Bitmap,
        val image_key: String
)
