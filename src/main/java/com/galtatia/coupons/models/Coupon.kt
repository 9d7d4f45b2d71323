/*
 * Mutable coupon record whose fields all have defaults, so it can be built with no arguments.
 * postApplyError is the only camelCase field, and the converter in CouponKt leaves it null.
 */
package com.galtatia.coupons.models

data class Coupon(
    var is_applicable: Boolean = false,
    var code: String? = null,
    var description: String? = null,
    var discount: String? = null,
    var extra_amount_text: String? = null,
    var discount_text: String? = null,
    var payment_option_code: String? = null,
    var tag: String? = null,
    var sequence: Int = 0,
    var code_type: String? = null,
    var orders_left: Int = 0,
    var payment_option_ids: ArrayList<Int>? = null,
    var applicable_bank_codes: ArrayList<String>? = null,
    var offer_details: String? = null,
    var heading_text: String? = null,
    var image_url: String? = null,
    var postApplyError: String? = null
)
