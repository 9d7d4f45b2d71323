/*
 * Forwards an upsell product's added event to the cart fragment by product ID.
 */
package com.galtatia.cart

internal class UpsellProductAddedHandler(private val fragment: CartFragment) :
    (Int) -> Unit {

    override fun invoke(productId: Int) = fragment.onUpsellProductAdded(productId)
}
