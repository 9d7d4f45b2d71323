/*
 * Mutable holder for one payment method group. Its text fields default to empty strings and its
 * option list to an empty list, so they read as non-null unless a setter or deserializer stores
 * null. offer_count alone has no default and no setter.
 */
package com.galtatia.ponchopayments.models;

import java.util.ArrayList;

/**
 * A group of payment options (cards, UPI, wallets, ...) from the payment options API.
 */
public class PaymentMethod {

    private int id;
    private String name = "", code = "", label = "", description = "";
    private String imageUrl = "";
    /**
     * Boxed, so it is null when the count is absent; unboxing it into an int would then throw.
     */
    private Integer offer_count;
    private ArrayList<PaymentOption> payment_options = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getOffer_count() {
        return offer_count;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this object.
     */
    public ArrayList<PaymentOption> getPayment_options() {
        return payment_options;
    }

    /**
     * Replaces the list reference; passing null drops the empty-list default.
     */
    public void setPayment_options(ArrayList<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }
}
