/*
 * Holds the tracking view of a single order: identifiers, amounts, counts, status, delivery
 * contact, address, payment options, discounts, savings and a cancellation flag. Each accessor
 * stores or returns its field unchanged, so no amount is derived from another, and lists are
 * shared by reference with the caller. items, outlet_service_charges and bill_details start as
 * empty lists. discount_details, total_saving and allowed_payment_methods start null, so null
 * checks differ between them.
 */
package com.galtatia.models.order;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class TrackOrder
{
    private String tracking_id;
    /**
     * Takes and stores an int, so a fractional amount cannot be kept here; round_off is held as a
     * separate float and is not applied by any method.
     */
    private int total_payable;
    private int total_due;
    /**
     * created_at is an int and order_time a String; the class never converts between them or
     * checks that they agree.
     */
    private int created_at;
    private String delivery_boy_contact;
    /**
     * Starts empty, so getItems returns a list rather than null until setItems(null); no_of_items
     * is a separate count that this class does not keep in step with the list's size.
     */
    private List<Item> items = new ArrayList<>();
    private int no_of_items;
    private int cashback_amount;
    private int currency_redeem;
    /**
     * discount is a float while gross_total and total_payable are ints; discount_applied is its
     * own flag and is not set from whether discount is non-zero.
     */
    private float discount;
    private String discount_code;
    private int gross_total;
    private float net_total;
    /**
     * Holds an OrderStatus reference that is null until set, whereas TrackOrderStatus carries its
     * status as a String.
     */
    private OrderStatus status;
    /**
     * Both charge lists start empty and their setters accept any List, whereas total_saving is
     * typed ArrayList and starts null.
     */
    private List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();
    private List<OutletServiceCharge> bill_details = new ArrayList<>();
    /**
     * Stored beside total_payable, not computed from it or from discount, so setting one of these
     * leaves the others unchanged.
     */
    private int total_payable_without_discount;
    private boolean discount_applied;
    private String order_service_type;
    private String order_time;
    /**
     * pay_on_delivery and prebooked default to false and are not tied to allowed_payment_methods
     * or any other field.
     */
    private boolean pay_on_delivery;
    private boolean prebooked;
    private String remark;
    private Address customer_address;
    /**
     * allowed_cashback, applicable_credit and total_payable_with_credit are independent fields;
     * total_payable_with_credit is a float and is not computed from applicable_credit or
     * total_payable.
     */
    private int allowed_cashback;
    private int applicable_credit;
    private String transaction_id;
    /**
     * Has a getter but no setter here, so through this class's methods it stays null; the getter
     * returns the stored list, not a copy.
     */
    private ArrayList<PaymentMethod> allowed_payment_methods;
    /**
     * The getter is named is_order_cancellable(), the same as this field, which Java permits
     * because fields and methods live in separate namespaces; it reads false until
     * setIs_order_cancellable is called.
     */
    private boolean is_order_cancellable;
    private int eta_order;
    /**
     * Null until set and, unlike the charge lists, it has no empty default, so iterating
     * getDiscount_details() on a fresh object throws NullPointerException.
     */
    private List<DiscountDetails> discount_details;
    /**
     * Defaults to 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int id;
    private float round_off;
    private float subscription_saving;
    private float total_payable_with_credit;
    private ArrayList<OutletServiceCharge> total_saving;
    private float total_saving_amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public int getTotal_payable() {
        return total_payable;
    }

    public void setTotal_payable(int total_payable) {
        this.total_payable = total_payable;
    }

    public int getTotal_due() {
        return total_due;
    }

    public void setTotal_due(int total_due) {
        this.total_due = total_due;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public String getDelivery_boy_contact() {
        return delivery_boy_contact;
    }

    public void setDelivery_boy_contact(String delivery_boy_contact) {
        this.delivery_boy_contact = delivery_boy_contact;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getCashback_amount() {
        return cashback_amount;
    }

    public void setCashback_amount(int cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public int getCurrency_redeem() {
        return currency_redeem;
    }

    public void setCurrency_redeem(int currency_redeem) {
        this.currency_redeem = currency_redeem;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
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

    public int getNo_of_items() {
        return no_of_items;
    }

    public void setNo_of_items(int no_of_items) {
        this.no_of_items = no_of_items;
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

    public float getRound_off() {
        return round_off;
    }

    public void setRound_off(float round_off) {
        this.round_off = round_off;
    }

    public int getTotal_payable_without_discount() {
        return total_payable_without_discount;
    }

    public void setTotal_payable_without_discount(int total_payable_without_discount) {
        this.total_payable_without_discount = total_payable_without_discount;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public boolean isDiscount_applied() {
        return discount_applied;
    }

    public void setDiscount_applied(boolean discount_applied) {
        this.discount_applied = discount_applied;
    }

    public String getOrder_service_type() {
        return order_service_type;
    }

    public void setOrder_service_type(String order_service_type) {
        this.order_service_type = order_service_type;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public boolean isPay_on_delivery() {
        return pay_on_delivery;
    }

    public void setPay_on_delivery(boolean pay_on_delivery) {
        this.pay_on_delivery = pay_on_delivery;
    }

    public boolean isPrebooked() {
        return prebooked;
    }

    public void setPrebooked(boolean prebooked) {
        this.prebooked = prebooked;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Address getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(Address customer_address) {
        this.customer_address = customer_address;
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

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public ArrayList<PaymentMethod> getAllowed_payment_methods() {
        return allowed_payment_methods;
    }

    public boolean is_order_cancellable() {
        return is_order_cancellable;
    }

    public void setIs_order_cancellable(boolean is_order_cancellable) {
        this.is_order_cancellable = is_order_cancellable;
    }

    public int getEta_order() {
        return eta_order;
    }

    public void setEta_order(int eta_order) {
        this.eta_order = eta_order;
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
}
