/*
 * Forwards the coupon type and the optional code to the coupon-applied analytics event.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendCouponAppliedSuccessfullyEvent(type: String, code: String?) {
    Events.couponAppliedSuccessfullyEvent(type, code)
}
