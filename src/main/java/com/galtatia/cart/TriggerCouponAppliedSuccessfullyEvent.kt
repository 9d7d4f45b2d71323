package com.galtatia.cart

import com.galtatia.analytics.Events

/**
 * Passes the coupon type and code straight to analytics, unchanged.
 */
internal fun triggerCouponAppliedSuccessfullyEvent(type: String, code: String) {
    Events.couponAppliedSuccessfullyEvent(type, code)
}
