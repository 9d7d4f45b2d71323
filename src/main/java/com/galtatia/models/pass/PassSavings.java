/*
 * Holds a pass's remaining days and orders, money saved and pass name. The field names are the
 * same snake_case names that CustomerPassDetails maps through @SerializedName.
 */
package com.galtatia.models.pass;

public class PassSavings {
    private int days_left;
    /**
     * A double keeps fractional savings, unlike the int moneySaved in CustomerPassDetails.
     */
    private double money_saved;
    private int orders_left;
    private String pass_name;

    public int getDays_left() {
        return days_left;
    }

    public void setDays_left(int days_left) {
        this.days_left = days_left;
    }

    public double getMoney_saved() {
        return money_saved;
    }

    public void setMoney_saved(double money_saved) {
        this.money_saved = money_saved;
    }

    public int getOrders_left() {
        return orders_left;
    }

    public void setOrders_left(int orders_left) {
        this.orders_left = orders_left;
    }

    public String getPass_name() {
        return pass_name;
    }

    public void setPass_name(String pass_name) {
        this.pass_name = pass_name;
    }
}
