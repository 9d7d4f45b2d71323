/*
 * Carries the minimum delivery charge and its preorder counterpart, read by Gson from snake_case
 * JSON keys.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName

data class DeliveryCharges(
    @SerializedName("minimum_delivery_charge") val minDeliveryCharge: Double,
    @SerializedName("preorder_minimum_delivery_charge") val preOrderMinDeliveryCharge: Double
)
