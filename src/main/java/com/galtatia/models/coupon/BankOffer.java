/*
 * Describes one bank payment offer: its code, discount text, whether it applies, its display order
 * and the payment options and bank codes it is tied to. It has the same fields as Coupon, plus
 * name and minus extra_amount_text. The two classes share no supertype, so a field added to one is
 * not present in the other.
 */
package com.galtatia.models.coupon;

import java.util.ArrayList;

public class BankOffer {
    private String name;
    private String description;
    private String code;
    /**
     * discount is held as text, not as a number, so no arithmetic is done on it here.
     */
    private String discount;
    private String payment_option_code;
    /**
     * Defaults to false when never set. It is read through isIs_applicable.
     */
    private boolean is_applicable;
    private String discount_text;
    private String tag;
    /**
     * sequence and orders_left are primitive ints and read 0 when never set.
     */
    private int sequence;
    private String code_type;
    private int orders_left;
    /**
     * payment_option_ids and applicable_bank_codes stay null until they are set. Their getters
     * return the stored list itself.
     */
    private ArrayList<Integer> payment_option_ids;
    private ArrayList<String> applicable_bank_codes;
    private String offer_details;
    private String heading_text;

    /**
     * These accessors appear before their field is declared. Java allows this because declaration
     * order inside a class does not limit member access.
     */
    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * image_url is declared after its accessors, but it is an ordinary instance field like the
     * others.
     */
    private String image_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPayment_option_code() {
        return payment_option_code;
    }

    public void setPayment_option_code(String payment_option_code) {
        this.payment_option_code = payment_option_code;
    }

    /**
     * Returns false unless setIs_applicable(true) has been called.
     */
    public boolean isIs_applicable() {
        return is_applicable;
    }

    public void setIs_applicable(boolean is_applicable) {
        this.is_applicable = is_applicable;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }


    public int getOrders_left() {
        return orders_left;
    }

    public void setOrders_left(int orders_left) {
        this.orders_left = orders_left;
    }

    public ArrayList<Integer> getPayment_option_ids() {
        return payment_option_ids;
    }

    public void setPayment_option_ids(ArrayList<Integer> payment_option_ids) {
        this.payment_option_ids = payment_option_ids;
    }

    public ArrayList<String> getApplicable_bank_codes() {
        return applicable_bank_codes;
    }

    public void setApplicable_bank_codes(ArrayList<String> applicable_bank_codes) {
        this.applicable_bank_codes = applicable_bank_codes;
    }

    public String getOffer_details() {
        return offer_details;
    }

    public void setOffer_details(String offer_details) {
        this.offer_details = offer_details;
    }

    public String getHeading_text() {
        return heading_text;
    }

    public void setHeading_text(String heading_text) {
        this.heading_text = heading_text;
    }
}
