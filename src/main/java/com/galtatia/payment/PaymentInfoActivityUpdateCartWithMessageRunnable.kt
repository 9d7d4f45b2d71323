/*
 * Updates the cart view model on the calling thread, then posts the dialog runnable, which reads
 * activity, cart and msg.
 */
package com.galtatia.payment

import com.galtatia.models.getCart.Cart

class PaymentInfoActivityUpdateCartWithMessageRunnable(val activity: PaymentInfoActivity, val cart: Cart,
                                                       val msg: String) : Runnable {
    override fun run() {
        activity.cartViewModel.updateCartProductsFromApi(cart)
        activity.runOnUiThread(PaymentInfoActivityUpdateCartMessageRunnable(this))
    }
}
