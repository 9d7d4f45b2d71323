/*
 * Groups what changed in a cart: an outlet change text, a charge change text and a list of
 * unavailable items. It only stores values and has no logic.
 */
package com.galtatia.models.getCart;

import java.util.ArrayList;
import java.util.List;

public class CartChangeError  {

    private String outlet_changes;
    private String charge_changes;
    /**
     * Starts empty, so the getter returns a list until setUnavailable_items is given null.
     */
    private List<UnAvailableItems> unavailable_items = new ArrayList<>();

    public String getOutlet_changes() {
        return outlet_changes;
    }

    public void setOutlet_changes(String outlet_changes) {
        this.outlet_changes = outlet_changes;
    }

    public String getCharge_changes() {
        return charge_changes;
    }

    public void setCharge_changes(String charge_changes) {
        this.charge_changes = charge_changes;
    }

    public List<UnAvailableItems> getUnavailable_items() {
        return unavailable_items;
    }

    public void setUnavailable_items(List<UnAvailableItems> unavailable_items) {
        this.unavailable_items = unavailable_items;
    }

}
