/*
 * Carries a Meta, a Cart and a free-text message string side by side; it only holds values, with
 * no checks, so each field stays null until its setter runs.
 */
package com.galtatia.models;

import com.galtatia.models.getCart.Cart;
import com.galtatia.models.meta.Meta;

public class ValidateOrder {

    private Meta meta;
    private String dg_message;

    private Cart cart;

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public String getDg_message() {
        return dg_message;
    }

    public void setDg_message(String dg_message) {
        this.dg_message = dg_message;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
