/*
 * Updates the cart view model with the given cart on the calling thread, then posts the dialog
 * runnable, which reads this object's activity, meta and getCart fields.
 */
package com.galtatia.payment

import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.meta.Meta

class PaymentInfoActivityUpdateCartRunnable(val activity: PaymentInfoActivity, val cart: Cart, val meta: Meta,
                                            val getCart: GetCart) : Runnable {
    override fun run() {
        activity.cartViewModel.updateCartProductsFromApi(cart)
        activity.runOnUiThread(PaymentInfoActivityUpdateCartDialogRunnable(this))
    }
}
