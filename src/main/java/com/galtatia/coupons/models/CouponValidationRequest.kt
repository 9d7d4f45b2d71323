/*
 * Request body for validating a coupon code, serialized by Gson with snake_case JSON keys.
 */
package com.galtatia.coupons.models

import com.google.gson.annotations.SerializedName

/**
 * couponChannelName defaults to "App" and addressId to null, while menuId and outletId may be null
 * but must still be passed.
 */
data class CouponValidationRequest(
    @SerializedName("menu_id")
    val menuId: String?,
    @SerializedName("outlet_id")
    val outletId: String?,
    @SerializedName("coupon_channel_name")
    val couponChannelName: String = "App",
    @SerializedName("code")
    val code: String,
    @SerializedName("outlet_service_type")
    val outletServiceType: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lon")
    val lon: String,
    @SerializedName("address_id")
    val addressId: String? = null
)
