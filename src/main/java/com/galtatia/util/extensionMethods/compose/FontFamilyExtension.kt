/*
 * Exposes bundled font resources as named FontFamily values on FontFamily.Companion, each wrapping
 * a single Font resource. Every getter builds a new FontFamily on each access, and because each
 * family holds only one font, any weight or style requested in a text style is matched against
 * that one font.
 */
package com.galtatia.util.extensionMethods.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.galtatia.R

val FontFamily.Companion.standard : FontFamily
    get() = FontFamily(Font(R.font.standard))

val FontFamily.Companion.bold : FontFamily
    get() = FontFamily(Font(R.font.bold))

val FontFamily.Companion.boldItalic : FontFamily
    get() = FontFamily(Font(R.font.bolditalic))

val FontFamily.Companion.extraBold : FontFamily
    get() = FontFamily(Font(R.font.extrabold))

val FontFamily.Companion.italic : FontFamily
    get() = FontFamily(Font(R.font.italic))

val FontFamily.Companion.light : FontFamily
    get() = FontFamily(Font(R.font.light))

val FontFamily.Companion.lightItalic : FontFamily
    get() = FontFamily(Font(R.font.lightitalic))

val FontFamily.Companion.regular : FontFamily
    get() = FontFamily(Font(R.font.regular))

val FontFamily.Companion.semiBold : FontFamily
    get() = FontFamily(Font(R.font.semibold))
