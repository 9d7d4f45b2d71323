/*
 * Null-tolerant string helpers and a builder that turns text into a styled SpannableString. The
 * equality helpers return false whenever either side is null, including when both are.
 * createStyledSpannable styles the text in fixed order: a custom font or a bold fallback, then an
 * optional color over the same range, then an optional icon appended at the end, which rebuilds
 * the string and so comes last.
 */
package com.galtatia.util

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import java.util.Locale

object StringUtil {

    /**
     * Return the passed [string] or an empty string if `null`.
     */
    @JvmStatic
    fun get(string: String?): String {
        return string ?: ""
    }

    /**
     * Check whether [string] is neither `null` nor blank.
     */
    @JvmStatic
    fun exists(string: String?): Boolean {
        return !string.isNullOrBlank()
    }

    /**
     * Handle null checks for [str1] & [str2] and check equality.
     * Case-sensitive.
     */
    @JvmStatic
    fun equals(str1: String?, str2: String?): Boolean {
        // Unlike ==, equals(null, null) returns false here.
        if (str1 == null) return false
        if (str2 == null) return false

        return str1 == str2
    }

    /**
     * Handle null checks for [str1] & [str2] and compare them.
     * Not case-sensitive.
     */
    @JvmStatic
    fun compare(str1: String?, str2: String?): Boolean {
        if (str1 == null) return false
        if (str2 == null) return false

        // Ignores case, so "Abc" and "aBC" match.
        return str1.equals(str2, true)
    }

    fun createStyledSpannable(
        context: Context,
        text: String?,
        uppercase: Boolean,
        colorResId: Int?,
        fontPath: String?,
        iconResId: Int?
    ): SpannableString {
        // Null or empty text yields "", so every span then covers an empty range; uppercasing
        // follows the device's default locale.
        val rawText: String = if (text.isNullOrEmpty()) "" else if (uppercase) text.uppercase(Locale.getDefault()) else text
        var result: SpannableString = SpannableString(rawText)

        // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices, or a
        // null fontPath, get bold instead.
        if (fontPath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeface = Typeface.createFromAsset(context.assets, fontPath)
            result.setSpan(
                TypefaceSpan(typeface),
                0,
                rawText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            result.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                rawText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        if (colorResId != null) {
            // The resource id is resolved to a color here, and the span covers only the original
            // text, not the icon added later.
            @ColorInt val color = ContextCompat.getColor(context, colorResId)
            val foregroundSpan = ForegroundColorSpan(color)
            result.setSpan(
                foregroundSpan,
                0,
                rawText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // If the drawable cannot be loaded, nothing is appended and the text is returned as styled
        // so far.
        if (iconResId != null) {
            val drawable = ContextCompat.getDrawable(context, iconResId)
            if (drawable != null) {
                // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                // concat keeps the spans already applied; for example, "OK" becomes "OK ￼" with
                // length 4, and the image covers index 3 to 4.
                result = SpannableString(TextUtils.concat(result, " ", "￼")) // ￼ placeholder
                result.setSpan(
                    imageSpan,
                    result.length - 1,
                    result.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return result
    }

    fun capitalizeFirstLetter(value: String?): String {
        // Null or blank input gives ""; otherwise only the first character changes, so "hello
        // world" becomes "Hello world".
        return value
            ?.takeIf { it.isNotBlank() }
            ?.replaceFirstChar { it.uppercase() }
            ?: ""
    }
}
