/*
 * Makes the status bar white and asks for dark icons so they stay readable on it. Does nothing
 * when the activity has no window.
 */
package com.galtatia.util

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Paints the status bar white with dark icons.
 */
fun setWhiteStatusBar(activity: Activity) {
    val window = activity.window ?: return
    window.statusBarColor = Color.WHITE
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}
