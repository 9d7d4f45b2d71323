/*
 * Read-only holder with no setters. product_id and discount are primitives that read 0 when unset,
 * while discount_text stays null.
 */
package com.galtatia.models.pass;

/**
 * A pass the cart could be upgraded to ("upgrade_subscription_savings"): its product and the
 * saving text to show.
 */
public class UpgradedPass {

    private int product_id;
    private String discount_text;
    private float discount;

    public int getProduct_id() {
        return product_id;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public float getDiscount() {
        return discount;
    }
}
