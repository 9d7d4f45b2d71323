/*
 * Renders the coupon at a given list position as a lazy-list item through CouponItemUi, passing
 * the shared error pair along unchanged.
 */
package com.galtatia.coupons.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galtatia.coupons.models.Coupon
import com.galtatia.models.coupon.BankOffer

internal class CouponItemContent(
    private val items: List<Coupon>,
    private val errorPositionWithMessage: Pair<Int, String>,
    private val onApplyClick: (Coupon?, BankOffer?, Int) -> Unit,
    ) {

    @Composable
    operator fun LazyItemScope.invoke(coupon: Int) {
        // The position must be a valid index into items, or the lookup throws. Clicks reach
        // onApplyClick with a null bank offer and the index that CouponItemUi reports.
        CouponItemUi(
            modifier = Modifier,
            coupon = items[coupon],
            index = coupon,
            errorPositionWithMessage = errorPositionWithMessage,
            onApplyClick = { couponItem, indexItem -> onApplyClick(couponItem, null, indexItem)},
        )
    }
}
