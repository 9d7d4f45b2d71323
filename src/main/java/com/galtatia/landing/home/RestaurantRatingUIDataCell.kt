/*
 * Display values for one rating capsule: label, three colors, count text and new flag.
 */
package com.galtatia.landing.home

import androidx.compose.ui.graphics.Color

data class RestaurantRatingUIDataCell(
    val label: String,
    val labelColor: Color,
    val capsuleBGColor: Color,
    val capsuleBorderColor: Color,
    val count:String,
    val isNew:Boolean

)
