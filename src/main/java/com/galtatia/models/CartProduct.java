/*
 * Both values are set once by the constructor, and no getter or setter exposes them.
 */
package com.galtatia.models;

/**
 * A cart item sent to the product specific catalog call: the cart item id and its brand.
 */
public class CartProduct {

    private String id;
    private int brand_id;

    public CartProduct(String id, int brand_id) {
        this.id = id;
        this.brand_id = brand_id;
    }
}
