/*
 * Holds two float charge values, one for preorders, each 0.0f until set and returned unchanged,
 * with no check that either is non-negative.
 */
package com.galtatia.models.outlet;

public class DeliveryCharge {
    private float minimum_delivery_charge;
    /**
     * Set and read independently of the first value, so nothing here keeps the two in any order
     * relative to each other.
     */
    private float preorder_minimum_delivery_charge;

    public float getMinimum_delivery_charge() {
        return minimum_delivery_charge;
    }

    public void setMinimum_delivery_charge(float minimum_delivery_charge) {
        this.minimum_delivery_charge = minimum_delivery_charge;
    }

    public float getPreorder_minimum_delivery_charge() {
        return preorder_minimum_delivery_charge;
    }

    public void setPreorder_minimum_delivery_charge(float preorder_minimum_delivery_charge) {
        this.preorder_minimum_delivery_charge = preorder_minimum_delivery_charge;
    }
}
