/*
 * With items, it updates the cart view model and then posts the UI follow-up; with null or empty
 * items, it posts navigation to the main screen instead.
 */
package com.galtatia.payment

import com.galtatia.models.getCart.Cart

class PaymentInfoActivityTaskCompleteRunnable(val activity: PaymentInfoActivity, val cart: Cart) : Runnable {
    override fun run() {

        if (cart.items != null && cart.items.isNotEmpty()) {
            activity.cartViewModel.updateCartProductsFromApi(cart)
            activity.runOnUiThread(PaymentInfoActivityTaskCompleteCartRunnable(this))
        } else {
            activity.runOnUiThread(PaymentInfoActivityTaskCompleteNavRunnable(this))
        }
    }
}
