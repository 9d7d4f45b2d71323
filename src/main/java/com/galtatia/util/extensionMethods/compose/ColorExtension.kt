/*
 * Parses a color string with Android's framework into a Compose Color.
 */
package com.galtatia.util.extensionMethods.compose

import androidx.compose.ui.graphics.Color

fun Color.Companion.fromHex(color: String): Color = Color(android.graphics.Color.parseColor(color))
