/*
 * Copies a string-keyed map into a new Bundle, choosing one typed put call per entry by the
 * value's runtime type; null values and any other type add nothing.
 */
package com.galtatia.util

import android.os.Bundle

/**
 * The map as a Bundle for analytics; values of other types than these are left out.
 */
fun Map<String, Any?>.toBundle(): Bundle = Bundle().apply {
    for ((key, value) in this@toBundle) {
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is Char -> putChar(key, value)
        }
    }
}
