/*
 * Forwards an increment of an upsell product to the cart fragment by product ID.
 */
package com.galtatia.cart

class UpsellProductIncrementHandler(private val fragment: CartFragment):
    (Int) -> Unit {

    override fun invoke(productId: Int) = fragment.onUpsellProductIncrement(productId)
}
