package com.galtatia.models.dineIn

/**
 * A third-party agent offer: the intro sheet shows it only when show is true, and the coupon code
 * strip only when code is set.
 */
data class OfferData(
    val code: String? = null,
    val offer_heading: String? = null,
    val offer_text_heading: String? = null,
    val offer_text: String? = null,
    val image_url: String? = null,
    val eligible_for_subscription: Boolean? = null,
    val show: Boolean = false
)
