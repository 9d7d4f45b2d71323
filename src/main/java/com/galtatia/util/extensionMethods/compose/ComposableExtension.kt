package com.galtatia.util.extensionMethods.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import android.content.Context

@Composable
fun Int.toDp(): Dp {
    // Treats the receiver as pixels and converts it using the current density
    return with(LocalDensity.current) { this@toDp.toDp() }
}

/**
 * Pixels equal dp times density, e.g. 10.dp at density 2.75 gives 27.5f; usable outside
 * composition.
 */
fun Dp.toPx(context: Context): Float {
    return this.value * context.resources.displayMetrics.density
}
