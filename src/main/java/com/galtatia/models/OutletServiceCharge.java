/*
 * Read-only row of a bill that can hold its own list of rows of the same type, so a bill can nest
 * to any depth.
 */
package com.galtatia.models;

import java.util.List;

/**
 * One row of a bill (charges, taxes, discounts, credit); code is a coupon's or pass's code.
 * amount_with_credit is the amount once credit is redeemed; gross_total, when above amount, is
 * shown struck through. sub_charges are the rows behind a row that opens a breakdown.
 */
public class OutletServiceCharge {

    private String name;
    private String code;
    private String type;
    private String message;
    private String image_path;
    /**
     * amount and amount_with_credit are boxed Floats and can be null, so unboxing either without a
     * null check throws. gross_total is a primitive and reads 0 unless it is filled.
     */
    private Float amount;
    private Float amount_with_credit;
    private float gross_total;
    /**
     * This list stays null unless it is filled.
     */
    private List<OutletServiceCharge> sub_charges;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getImage_path() {
        return image_path;
    }

    public Float getAmount() {
        return amount;
    }

    public Float getAmount_with_credit() {
        return amount_with_credit;
    }

    public float getGross_total() {
        return gross_total;
    }

    public List<OutletServiceCharge> getSub_charges() {
        return sub_charges;
    }
}
