/*
 * Plain data holder for one sampling item, with its display text and a set of conditions; it
 * stores these values but never evaluates them.
 */
package com.galtatia.models.outlet;

public class SamplingItem {
    private String label;
    private String item_type;
    private String strip_text;
    /**
     * Kept as free text; nothing here limits which operator strings are allowed.
     */
    private String operator;
    /**
     * Ints default to 0 and booleans to false when never set, so an unset field cannot be told
     * apart from an explicit 0 or false.
     */
    private int product_id;
    private int product_size_id;
    private boolean sign_in;
    private int last_order_days;
    /**
     * Stored as a String, unlike product_id and product_size_id, which are ints.
     */
    private String cart_has_item;
    /**
     * Held as an int, so a fractional amount cannot be represented here.
     */
    private int min_cart_amount;
    private boolean add_to_cart;
    private boolean new_customer;

    public boolean isNew_customer() {
        return new_customer;
    }

    public void setNew_customer(boolean new_customer) {
        this.new_customer = new_customer;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getStrip_text() {
        return strip_text;
    }

    public void setStrip_text(String strip_text) {
        this.strip_text = strip_text;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_size_id() {
        return product_size_id;
    }

    public void setProduct_size_id(int product_size_id) {
        this.product_size_id = product_size_id;
    }

    public boolean isSign_in() {
        return sign_in;
    }

    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }

    public int getLast_order_days() {
        return last_order_days;
    }

    public void setLast_order_days(int last_order_days) {
        this.last_order_days = last_order_days;
    }

    public String getCart_has_item() {
        return cart_has_item;
    }

    public void setCart_has_item(String cart_has_item) {
        this.cart_has_item = cart_has_item;
    }

    public int getMin_cart_amount() {
        return min_cart_amount;
    }

    public void setMin_cart_amount(int min_cart_amount) {
        this.min_cart_amount = min_cart_amount;
    }

    public boolean isAdd_to_cart() {
        return add_to_cart;
    }

    public void setAdd_to_cart(boolean add_to_cart) {
        this.add_to_cart = add_to_cart;
    }
}
