/*
 * Logs a coupon removal under the name of the applied coupon.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendCouponRemovedEvent(couponAppliedName: String) {
    Events.couponRemovedEvent(couponAppliedName)
}
