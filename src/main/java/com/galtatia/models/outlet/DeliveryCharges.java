/*
 * Carries two charge amounts, minimum_delivery_charge and preorder_minimum_delivery_charge, as
 * strings rather than numbers, so any caller doing arithmetic must parse them and handle null or
 * non-numeric text itself.
 */
package com.galtatia.models.outlet;

public class DeliveryCharges {
    private String minimum_delivery_charge,preorder_minimum_delivery_charge;

    public String getMinimum_delivery_charge() {
        return minimum_delivery_charge;
    }

    public String getPreorder_minimum_delivery_charge() {
        return preorder_minimum_delivery_charge;
    }

    public void setMinimum_delivery_charge(String minimum_delivery_charge) {
        this.minimum_delivery_charge = minimum_delivery_charge;
    }

    public void setPreorder_minimum_delivery_charge(String preorder_minimum_delivery_charge) {
        this.preorder_minimum_delivery_charge = preorder_minimum_delivery_charge;
    }
}
