/*
 * Gson fills each nullable field from its snake_case JSON key, leaving it null when the key is
 * absent.
 */
package com.galtatia.categoryAndMenu.wishToRepeat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Datum(
    @SerializedName("p_id")
    val PID: Int?,
    @SerializedName("ps_id")
    val psID: Int?,
    @SerializedName("pc_ids")
    val pcIDS: List<Int>?
)
