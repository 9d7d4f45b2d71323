/*
 * Refreshes the cart's outlet state, then works out whether the outlet is open and whether
 * ordering may proceed. Both flags and the timings map go to the cart adapter, which is then
 * redrawn.
 */
package com.galtatia.cart

import com.galtatia.outletTimings.OutletTimingsRepository

internal fun CartFragment.applyOutletTimingsAndSetButtons() {
    handleOutletStatus()
    resetDeliverNowLaterAndToolTipBooleanValues()
    cartViewModel.updateBrandsForTimer()
    val appBrandOutletTimings = OutletTimingsRepository.appBrandOutletTimings
    // Both flags are false when no timings are loaded.
    val outletAvailable = appBrandOutletTimings?.run{ active && open } ?: false
    // Ordering is possible while open, or while closed if pre-orders are accepted
    val proceedToOrder = appBrandOutletTimings?.run {
            (active && !open && preOrderAvailable) || (active && open)
        } == true
    cartAdapter?.initiateSeparation(
        OutletTimingsRepository.getOutletTimingsMap(),
        outletAvailable,
        proceedToOrder
    )
    cartAdapter?.notifyDataSetChanged()
}
