/*
 * Read-only record of one chosen customization.
 */
package com.galtatia.models.getCart;

/**
 * One customization chosen on a cart item. id is the product customization id of the outlet
 * menu; pctg_id groups the customizations of one group for display.
 */
public class Customization {

    private int id;
    /**
     * pctg_id is a string while id is an int, so customizations are grouped by comparing pctg_id
     * with equals.
     */
    private String pctg_id;
    private String name;
    private float item_cost;

    public int getId() {
        return id;
    }

    public String getPctg_id() {
        return pctg_id;
    }

    public String getName() {
        return name;
    }

    public float getItem_cost() {
        return item_cost;
    }
}
