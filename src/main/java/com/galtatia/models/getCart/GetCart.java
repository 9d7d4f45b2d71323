/*
 * Wraps a Meta object and a Cart as one pair. Both start null and are stored exactly as set.
 */
package com.galtatia.models.getCart;

import com.galtatia.models.meta.Meta;

public class GetCart {

    private Meta meta;
    private Cart cart;

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
