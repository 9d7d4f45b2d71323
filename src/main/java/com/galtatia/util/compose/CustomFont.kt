/*
 * Builds each FontFamily once, when the object is first used, from one bundled font resource. Each
 * family holds a single normal-weight face, so bold or italic text comes from choosing the family.
 */
package com.galtatia.util.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.galtatia.R

object CustomFont {
    val standard: FontFamily = FontFamily(Font(R.font.standard))
    val bold: FontFamily = FontFamily(Font(R.font.bold))
    val boldItalic: FontFamily = FontFamily(Font(R.font.bolditalic))
    val extraBold: FontFamily = FontFamily(Font(R.font.extrabold))
    val black: FontFamily = FontFamily(Font(R.font.black))
    val italic: FontFamily = FontFamily(Font(R.font.italic))
    val light: FontFamily = FontFamily(Font(R.font.light))
    val lightItalic: FontFamily = FontFamily(Font(R.font.lightitalic))
    val regular: FontFamily = FontFamily(Font(R.font.regular))
    val semiBold: FontFamily = FontFamily(Font(R.font.semibold))
}
