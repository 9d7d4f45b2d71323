/*
 * Holds one cart as a plain data object: its line items, charge and bill lines, several totals,
 * coupon and discount state, credits and cashback, savings breakdowns, and any change error. It
 * has no logic. Every total is stored exactly as set, and no method computes or checks one figure
 * against another, so agreement between the gross, net and payable totals depends on whoever fills
 * them. Some lists start empty and others start null, and each getter hands back the stored object
 * itself rather than a copy.
 */
package com.galtatia.models.getCart;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.coupon.Coupon;
import com.galtatia.models.order.DiscountDetails;
import com.galtatia.models.pass.UpgradedPass;

import java.util.ArrayList;
import java.util.List;

public class Cart {


    private String id;
    /**
     * Starts as an empty list, so getItems() returns a list rather than null until a null is set.
     * Changes made to the returned list change this cart.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Both charge lists start empty and share the OutletServiceCharge type. total_saving further
     * down uses the same type but starts null.
     */
    private List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();
    private List<OutletServiceCharge> bill_details = new ArrayList<>();
    /**
     * These are whole-number amounts, while net_total and round_off just below are float. Java
     * promotes any arithmetic that mixes them to float.
     */
    private int total_payable;
    private int gross_total;
    private float net_total;
    private float round_off;
    private int total_payable_without_discount;
    private int no_of_items;
    private String cart_session;
    private String discount_code;
    /**
     * Unlike items, coupons starts null, so callers of getCoupons() must handle null when no list
     * was set.
     */
    private List<Coupon> coupons;
    /**
     * These flags start false, which is also what an unset Java boolean field holds.
     */
    private boolean discount_applied = false;
    private boolean is_promo_camp_id = false;
    private boolean is_ola_offer = false;
    private float discount;
    private boolean cart_updated = false;
    /**
     * The field and its accessors use ArrayList rather than List, so setPayment_methods accepts
     * only an ArrayList.
     */
    private ArrayList<String> payment_methods = new ArrayList<>();
    /**
     * Null unless set. A null here and a CartChangeError with an empty unavailable-items list are
     * separate states.
     */
    private CartChangeError cart_change_error;
    /**
     * Starts as an empty string, as checksum does further down, so both getters return a string
     * rather than null until null is set.
     */
    private String subscription_message = "";
    /**
     * Starts null, as do discount_details and total_saving.
     */
    private ArrayList<UpgradedPass> upgrade_subscription_savings;
    private boolean currency_applicable_with_coupon = false;
    private int cashback_amount;
    private int applicable_credit;
    private int allowed_cashback;
    private List<DiscountDetails> discount_details;
    private float subscription_saving;
    /**
     * Float, while total_payable is int, so a fractional value fits here but would lose its
     * fraction if cast into the int field.
     */
    private float total_payable_with_credit;
    private ArrayList<OutletServiceCharge> total_saving;
    private float total_saving_amount;
    private ArrayList<Integer> order_psla = new ArrayList<>();
    private String checksum = "";
    private float round_off_with_credits;
    private String pop_up_description;
    private String saving_type;
    /**
     * A boxed Integer, so unlike the int amounts it can be null. Unboxing it into an int while it
     * is null throws NullPointerException.
     */
    private Integer discount_banner_id;

    public int getTotal_payable() {
        return total_payable;
    }

    public void setTotal_payable(int total_payable) {
        this.total_payable = total_payable;
    }

    public int getGross_total() {
        return gross_total;
    }

    public void setGross_total(int gross_total) {
        this.gross_total = gross_total;
    }

    public float getNet_total() {
        return net_total;
    }

    public void setNet_total(float net_total) {
        this.net_total = net_total;
    }

    public int getTotal_payable_without_discount() {
        return total_payable_without_discount;
    }

    public void setTotal_payable_without_discount(int total_payable_without_discount) {
        this.total_payable_without_discount = total_payable_without_discount;
    }

    public int getNo_of_items() {
        return no_of_items;
    }

    public void setNo_of_items(int no_of_items) {
        this.no_of_items = no_of_items;
    }

    public int getCashback_amount() {
        return cashback_amount;
    }

    public void setCashback_amount(int cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public int getAllowed_cashback() {
        return allowed_cashback;
    }

    public void setAllowed_cashback(int allowed_cashback) {
        this.allowed_cashback = allowed_cashback;
    }

    public int getApplicable_credit() {
        return applicable_credit;
    }

    public void setApplicable_credit(int applicable_credit) {
        this.applicable_credit = applicable_credit;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getRound_off() {
        return round_off;
    }

    public void setRound_off(float round_off) {
        this.round_off = round_off;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * Replaces the stored reference. Passing null makes getItems() return null and drops the
     * empty-list default.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<OutletServiceCharge> getOutlet_service_charges() {
        return outlet_service_charges;
    }

    public void setOutlet_service_charges(List<OutletServiceCharge> outlet_service_charges) {
        this.outlet_service_charges = outlet_service_charges;
    }

    public List<OutletServiceCharge> getBill_details() {
        return bill_details;
    }

    public void setBill_details(List<OutletServiceCharge> bill_details) {
        this.bill_details = bill_details;
    }

    public String getCart_session() {
        return cart_session;
    }

    public void setCart_session(String cart_session) {
        this.cart_session = cart_session;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public boolean isDiscount_applied() {
        return discount_applied;
    }

    public void setDiscount_applied(boolean discount_applied) {
        this.discount_applied = discount_applied;
    }

    /**
     * This getter has no is/get prefix. isIs_promo_camp_id() further down returns the same field.
     */
    public boolean is_promo_camp_id() {
        return is_promo_camp_id;
    }

    public void setIs_promo_camp_id(boolean is_promo_camp_id) {
        this.is_promo_camp_id = is_promo_camp_id;
    }

    /**
     * Like the getter above, this one is paired with a second getter further down that returns
     * this same field.
     */
    public boolean is_ola_offer() {
        return is_ola_offer;
    }

    public void setIs_ola_offer(boolean is_ola_offer) {
        this.is_ola_offer = is_ola_offer;
    }

    public boolean isCart_updated() {
        return cart_updated;
    }

    public void setCart_updated(boolean cart_updated) {
        this.cart_updated = cart_updated;
    }

    public ArrayList<String> getPayment_methods() {
        return payment_methods;
    }

    /**
     * Stores the passed list itself, so later changes the caller makes to it show through
     * getPayment_methods().
     */
    public void setPayment_methods(ArrayList<String> payment_methods) {
        this.payment_methods = payment_methods;
    }

    public CartChangeError getCart_change_error() {
        return cart_change_error;
    }

    public void setCart_change_error(CartChangeError cart_change_error) {
        this.cart_change_error = cart_change_error;
    }

    public ArrayList<UpgradedPass> getUpgrade_subscription_savings() {
        return upgrade_subscription_savings;
    }

    public void setUpgrade_subscription_savings(ArrayList<UpgradedPass> upgrade_subscription_savings) {
        this.upgrade_subscription_savings = upgrade_subscription_savings;
    }

    public String getSubscription_message() {
        return subscription_message;
    }

    public void setSubscription_message(String subscription_message) {
        this.subscription_message = subscription_message;
    }

    public boolean isCurrency_applicable_with_coupon() {
        return currency_applicable_with_coupon;
    }

    public void setCurrency_applicable_with_coupon(boolean currency_applicable_with_coupon) {
        this.currency_applicable_with_coupon = currency_applicable_with_coupon;
    }

    public List<DiscountDetails> getDiscount_details() {
        return discount_details;
    }

    public void setDiscount_details(List<DiscountDetails> discount_details) {
        this.discount_details = discount_details;
    }

    public float getSubscription_saving() {
        return subscription_saving;
    }

    public void setSubscription_saving(float subscription_saving) {
        this.subscription_saving = subscription_saving;
    }

    public float getTotal_payable_with_credit() {
        return total_payable_with_credit;
    }

    public void setTotal_payable_with_credit(float total_payable_with_credit) {
        this.total_payable_with_credit = total_payable_with_credit;
    }

    public ArrayList<OutletServiceCharge> getTotal_saving() {
        return total_saving;
    }

    public void setTotal_saving(ArrayList<OutletServiceCharge> total_saving) {
        this.total_saving = total_saving;
    }

    public float getTotal_saving_amount() {
        return total_saving_amount;
    }

    public void setTotal_saving_amount(float total_saving_amount) {
        this.total_saving_amount = total_saving_amount;
    }

    /**
     * Starts empty like items, and its elements are boxed Integer values.
     */
    public ArrayList<Integer> getOrder_psla() {
        return order_psla;
    }

    public void setOrder_psla(ArrayList<Integer> order_psla) {
        this.order_psla = order_psla;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public float getRound_off_with_credits() {
        return round_off_with_credits;
    }

    public void setRound_off_with_credits(float round_off_with_credits) {
        this.round_off_with_credits = round_off_with_credits;
    }

    /**
     * A second getter for is_promo_camp_id. Both names read one field, so there is no separate
     * state to keep in sync.
     */
    public boolean isIs_promo_camp_id() {
        return is_promo_camp_id;
    }

    /**
     * A second getter for the offer flag, reading the same field as the unprefixed getter above.
     */
    public boolean isIs_ola_offer() {
        return is_ola_offer;
    }

    public String getPop_up_description() {
        return pop_up_description;
    }

    public void setPop_up_description(String pop_up_description) {
        this.pop_up_description = pop_up_description;
    }

    public String getSaving_type() {
        return saving_type;
    }

    public void setSaving_type(String saving_type) {
        this.saving_type = saving_type;
    }

    public Integer getDiscount_banner_id() {
        return discount_banner_id;
    }

    public void setDiscount_banner_id(Integer discount_banner_id) {
        this.discount_banner_id = discount_banner_id;
    }

}
