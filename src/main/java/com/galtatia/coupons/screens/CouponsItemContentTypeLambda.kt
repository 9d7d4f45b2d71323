package com.galtatia.coupons.screens

import com.galtatia.coupons.models.Coupon

internal class CouponsItemContentTypeLambda(
    private val items: List<Coupon>,
    ) : Function1<Int, Any?> {

    // Every item has the same (null) content type; the lookup still checks the index.
    override fun invoke(idx: Int): Any? {
        val item = items[idx]
        return null
    }
}
