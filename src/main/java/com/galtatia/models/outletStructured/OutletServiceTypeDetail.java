/*
 * Plain mutable holder of three independent service flags and an address id; nothing ties the
 * flags together, so any mix, including all false, can be set, and addressId stays null until set.
 */
package com.galtatia.models.outletStructured;

public class OutletServiceTypeDetail {
    private boolean isTakeAway;
    private boolean isDelivery;
    private boolean isDineIn;
    private String addressId;


    public boolean isTakeAway() {
        return isTakeAway;
    }

    public void setTakeAway(boolean takeAway) {
        isTakeAway = takeAway;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public boolean isDineIn() {
        return isDineIn;
    }

    public void setDineIn(boolean dineIn) {
        isDineIn = dineIn;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
