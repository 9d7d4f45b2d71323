/*
 * Holds the customer's current pass summary as parsed by Gson. Each field is bound to a snake_case
 * JSON key through @SerializedName, so the Java names can differ from the keys.
 */
package com.galtatia.models.pass;

import com.google.gson.annotations.SerializedName;

public class CustomerPassDetails {
    @SerializedName("pass_name")
    private String passName;
    @SerializedName("orders_left")
    private int ordersLeft;
    @SerializedName("days_left")
    private int daysLeft;
    /**
     * Stored as an int, whereas PassSavings holds the same money_saved name as a double.
     */
    @SerializedName("money_saved")
    private int moneySaved;
    @SerializedName("stage")
    private String stage;
    /**
     * Filled from the JSON key stage_heading, even though the field and its accessors are named
     * passMessage.
     */
    @SerializedName("stage_heading")
    private String passMessage;

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public int getOrdersLeft() {
        return ordersLeft;
    }

    public void setOrdersLeft(int ordersLeft) {
        this.ordersLeft = ordersLeft;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public int getMoneySaved() {
        return moneySaved;
    }

    public void setMoneySaved(int moneySaved) {
        this.moneySaved = moneySaved;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getPassMessage() {
        return passMessage;
    }

    public void setPassMessage(String passMessage) {
        this.passMessage = passMessage;
    }
}
