/*
 * Read-only record of one cart line: every field is private and exposed only through a getter,
 * with no setter and no constructor logic, so nothing in this class changes a value once it is
 * filled. Customizations hang off the line as a list, and combo and BOGO remarks as a map keyed by
 * text.
 */
package com.galtatia.models.getCart;

import com.galtatia.models.outlet.BogoItemTags;
import java.util.HashMap;
import java.util.List;

/**
 * One cart line. id is the cart item id (the product's comparable id), pricable_id the product size
 * id on the outlet menu, type "MenuItem", "FreeItem", "FreebieItem", "SamplingItem" or a pass.
 * cost is the line total before and discounted_cost after discounts; item_cost the unit price.
 */
public class Item {

    private String id;
    private int pricable_id;
    private String type;
    private String name;
    private int brand_id;
    private String brand_name;
    private int quantity;
    private float cost;
    private float discounted_cost;
    /**
     * Unlike cost and discounted_cost, the unit price is a whole number, so fractional amounts can
     * appear only in the line totals.
     */
    private int item_cost;
    private String remark;
    private boolean veg;
    private List<Customization> customizations;
    private HashMap<String,BogoItemTags> combo_bogo_remarks;

    public String getId() {
        return id;
    }

    public int getPricable_id() {
        return pricable_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getCost() {
        return cost;
    }

    public float getDiscounted_cost() {
        return discounted_cost;
    }

    public int getItem_cost() {
        return item_cost;
    }

    public String getRemark() {
        return remark;
    }

    public List<Customization> getCustomizations() {
        return customizations;
    }

    public HashMap<String,BogoItemTags> getCombo_bogo_remarks() {
        return combo_bogo_remarks;
    }

    /**
     * Named getVeg rather than isVeg, unlike the boolean getters in the other models.
     */
    public boolean getVeg() {
        return veg;
    }
}
