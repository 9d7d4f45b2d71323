package com.galtatia.util.extensionMethods.compose

import kotlin.math.min

// Returns up to [count] elements starting at [start], clamped to the end of the list
fun <T> List<T>.safeSubList(start: Int, count: Int): List<T> =
    if (start >= this.size) { emptyList()
    } else this.subList(start, min(start + count - 1, this.lastIndex) + 1)
