package com.galtatia.util.extensionMethods.common

import android.content.res.Resources

/**
 * This many dp in pixels on the current screen.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
