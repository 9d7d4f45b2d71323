/*
 * Triggers the cart view model's status event for each true value collected; false values are
 * ignored.
 */
package com.galtatia.cart

import kotlinx.coroutines.flow.FlowCollector

class CartStatusCollector(private val fragment: CartFragment) : FlowCollector<Boolean> {

    override suspend fun emit(time: Boolean) {
        if (time)
            fragment.cartViewModel.triggerCartStatusEvent()
    }
}
