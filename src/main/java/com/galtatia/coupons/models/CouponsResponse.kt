/*
 * Gson model of the coupon listing payload, with two fields mapped from snake_case keys.
 */
package com.galtatia.coupons.models

import com.google.gson.annotations.SerializedName
import com.galtatia.models.Meta
import com.galtatia.models.coupon.BankOffer

/**
 * isMember is read from a JSON key named differently from the property.
 */
data class CouponsResponse(
    val meta: Meta,
    val coupons: List<Coupon>,
    @SerializedName("bank_offers")
    val bankOffers: List<BankOffer>,
    @SerializedName("eatclub_member")
    val isMember: Boolean
)
