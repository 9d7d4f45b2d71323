/*
 * Forwards a decrement of an upsell product to the cart fragment by product ID.
 */
package com.galtatia.cart

class UpsellProductDecrementHandler(private val fragment: CartFragment):
    (Int) -> Unit {

    override fun invoke(productId: Int) = fragment.onUpsellProductDecrement(productId)
}
