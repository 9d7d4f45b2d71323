/*
 * Shorthand that passes this view and the url to FrescoClient, which does the loading.
 */
package com.galtatia.util

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Loads the image at url into this view through [FrescoClient].
 */
fun SimpleDraweeView.loadImageIntoDraweeView(url: String?) {
    FrescoClient.loadImageIntoDraweeView(this, url)
}
