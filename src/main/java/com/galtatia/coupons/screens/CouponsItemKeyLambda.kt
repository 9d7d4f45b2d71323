/*
 * Maps a list position to a key by looking up that coupon and passing both to key.
 */
package com.galtatia.coupons.screens

import com.galtatia.coupons.models.Coupon

internal class CouponsItemKeyLambda(
    private val items: List<Coupon>,
    private val key: (Int, Coupon) -> Any,
    ) : Function1<Int, Any> {

    override fun invoke(idx: Int): Any {
        val item = items[idx]
        return key(idx, item)
    }
}
