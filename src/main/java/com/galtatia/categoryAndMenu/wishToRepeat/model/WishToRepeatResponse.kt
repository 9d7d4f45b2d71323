/*
 * Top-level Gson target: the wish_to_repeat object maps to WishToRepeat, which in turn holds the
 * Datum list.
 */
package com.galtatia.categoryAndMenu.wishToRepeat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WishToRepeatResponse(
    @SerializedName("wish_to_repeat")
    val wishToRepeat: WishToRepeat?
) {
    companion object{
        fun mockkData(): String{
            return ""
        }
    }
}
