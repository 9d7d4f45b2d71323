/*
 * Copies a models.coupon Coupon into this package's Coupon by position, so argument order must
 * follow the constructor; postApplyError keeps its default.
 */
@file:JvmName("CouponKt")

package com.galtatia.coupons.models

fun com.galtatia.models.coupon.Coupon.toNewCoupon(): Coupon =
    Coupon(
    isIs_applicable,
    code,
    description,
    discount,
    extra_amount_text,
    discount_text,
    payment_option_code,
    tag,
    sequence,
    code_type,
    orders_left,
    payment_option_ids,
    applicable_bank_codes,
    offer_details,
    heading_text,
    image_url
    )
