/*
 * Value holder for one order-tracking strip, whose sub-text can carry Android text spans.
 */
package com.galtatia.models

import android.text.SpannableStringBuilder

data class OrderTrackingStrip(
        val strip_type: String,
        val headerText: String,
        val subText : SpannableStringBuilder
)
