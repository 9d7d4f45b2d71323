/*
 * Wraps the parsed Datum list together with the items_to_display value; either is null when
 * missing from the JSON.
 */
package com.galtatia.categoryAndMenu.wishToRepeat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WishToRepeat(
    @SerializedName("data")
    val data: List<Datum>?,
    @SerializedName("items_to_display")
    val itemsToDisplay: String?
)
