/*
 * Gson maps the snake_case JSON keys onto these fields. `stage` has no annotation, so it reads the
 * key "stage" and may be null.
 */
package com.galtatia.eatclubMembership

import com.google.gson.annotations.SerializedName

data class CustomerPassDetails(
    @SerializedName("stage_heading")
    val passMessage: String,
    @SerializedName("orders_left")
    val ordersLeft: Int,
    @SerializedName("days_left")
    val daysLeft: Int,
    @SerializedName("money_saved")
    val moneySaved: Int,
    val stage: String?
)
