/*
 * Stores the given list itself, not a copy, so later changes to that list show up in the request.
 */
package com.galtatia.models;

import java.util.List;

/**
 * Body of the product specific catalog call: the cart items whose menus are wanted.
 */
public class CartProductRequest {

    private List<CartProduct> products;

    public CartProductRequest(List<CartProduct> products) {
        this.products = products;
    }
}
