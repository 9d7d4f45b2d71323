/*
 * Three coupon kinds, each paired with its lowercase string code.
 */
package com.galtatia.coupons.models

enum class CouponCodeType(var codeType: String) {
    SUBSCRIPTION("subscription"),
    COUPON("coupon"),
    PAYMENT("payment")
}
