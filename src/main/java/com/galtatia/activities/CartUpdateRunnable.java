/*
 * Background half of a cart update. It refreshes the activity's cart view model from the given
 * cart, then posts CartUpdateUiRunnable to the UI thread, which reads activity, cart and msg back
 * from these fields.
 */
package com.galtatia.activities;

import com.galtatia.models.getCart.Cart;

class CartUpdateRunnable implements Runnable {
    final PaymentMethodNavigatorActivity activity;
    final Cart cart;
    final String msg;

    CartUpdateRunnable(PaymentMethodNavigatorActivity paymentMethodNavigatorActivity, Cart cart, String msg) {
        this.activity = paymentMethodNavigatorActivity;
        this.cart = cart;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.cartViewModel.updateCartProductsFromApi(cart);
        activity.runOnUiThread(new CartUpdateUiRunnable(this));
    }
}
