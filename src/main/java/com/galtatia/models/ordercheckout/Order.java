/*
 * Holds the checkout state of one order as plain fields, each with a getter and a setter, and does
 * no arithmetic of its own: totals, discount, savings, credit and cashback figures are returned
 * exactly as they were set. The collections start as empty lists except the discount details and
 * the saving breakdown, which stay null until set. Every list setter keeps the caller's reference
 * rather than a copy.
 */
package com.galtatia.models.ordercheckout;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.DiscountDetails;

import java.util.ArrayList;
import java.util.List;

public class Order {
	
	private int id;
	/**
	 * Stored as an int, while total_payable_with_credit is a float, so code reading both cannot
	 * assume they share a type.
	 */
	private int total_payable;
	private int currency_redeem;
	private int no_of_items;
	private int cashback_amount;
	private int applicable_credit;
	/**
	 * A long rather than an int, so it can hold values beyond the int range; no unit is enforced
	 * here.
	 */
	private long placed_at;
	/**
	 * Kept as an int even though getGross_total returns a float; see that getter.
	 */
	private int gross_total;
	private float net_total;
	private float discount;
	private float round_off;
	private float time_to_cancel;
	private float subscription_saving;
	private float total_payable_with_credit;
	private float total_saving_amount;
	private int total_payable_without_discount;
	/**
	 * Starts as an empty string, as transaction_id does, so reading either before its setter runs
	 * gives "" rather than null; tracking_id, discount_code and dg_message have no initializer and
	 * start null.
	 */
	private String order_time = "";
	private String tracking_id;
	private String transaction_id = "";
	private String discount_code;
	private boolean discount_applied = false;
	/**
	 * Package-private, like outlet_service_charges, so classes in this package can reach the list
	 * without the accessors; it starts empty, so a loop over it before setItems runs sees zero
	 * elements instead of a null.
	 */
	List<Item> items = new ArrayList<>();
	private Address customer_address;
	List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();
	/**
	 * No initializer, so getDiscount_details returns null until setDiscount_details is called.
	 */
	private List<DiscountDetails> discount_details;
	private String dg_message;
    /**
     * Declared as the concrete ArrayList type, unlike the other list fields, and null until set.
     */
    private ArrayList<OutletServiceCharge> total_saving;

    /**
     * Only the bill details list is created here; the other two initialized lists get theirs from
     * field initializers, which run before this body.
     */
    public Order() {
		this.bill_details = new ArrayList<>();
	}

	/**
	 * Declared after the constructor but assigned in it, so a newly built Order has an empty,
	 * non-null bill list until setBill_details replaces it.
	 */
	private List<OutletServiceCharge> bill_details;

    public String getDg_message() {
		return dg_message;
	}

	public void setDg_message(String dg_message) {
		this.dg_message = dg_message;
	}

	public String getDiscount_code() {
		return discount_code;
	}

	public void setDiscount_code(String discount_code) {
		this.discount_code = discount_code;
	}

	public boolean isDiscount_applied() {
		return discount_applied;
	}

	public void setDiscount_applied(boolean discount_applied) {
		this.discount_applied = discount_applied;
	}
	
	
	public int getCurrency_redeem() {
		return currency_redeem;
	}

	public void setCurrency_redeem(int currency_redeem) {
		this.currency_redeem = currency_redeem;
	}

	/**
	 * Takes an int, so no fraction ever reaches gross_total; the getter hands the value back
	 * widened to float.
	 */
	public void setGross_total(int gross_total) {
		this.gross_total = gross_total;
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

	

	public String getTracking_id() {
		return tracking_id;
	}

	public void setTracking_id(String tracking_id) {
		this.tracking_id = tracking_id;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public List<Item> getItems() {
		return items;
	}

	/**
	 * Stores the passed list itself, not a copy: later changes the caller makes to it show up in
	 * getItems, and passing null makes getItems return null.
	 */
	public void setItems(List<Item> items) {
		this.items = items;
	}

	public Address getCustomer_address() {
		return customer_address;
	}

	public void setCustomer_address(Address customer_address) {
		this.customer_address = customer_address;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTotal_payable() {
		return total_payable;
	}

	public void setTotal_payable(int total_payable) {
		this.total_payable = total_payable;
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

	public int getApplicable_credit() {
		return applicable_credit;
	}

	public void setApplicable_credit(int applicable_credit) {
		this.applicable_credit = applicable_credit;
	}

	public long getPlaced_at() {
		return placed_at;
	}

	public void setPlaced_at(long placed_at) {
		this.placed_at = placed_at;
	}

	/**
	 * Widens the int field to float; for example, after setGross_total(250) this returns 250.0f.
	 */
	public float getGross_total() {
		return gross_total;
	}

	public float getNet_total() {
		return net_total;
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

	public List<OutletServiceCharge> getOutlet_service_charges() {
		return outlet_service_charges;
	}

	public void setOutlet_service_charges(List<OutletServiceCharge> outlet_service_charges) {
		this.outlet_service_charges = outlet_service_charges;
	}

	/**
	 * Returns the live list, so adding to it changes this order's bill details.
	 */
	public List<OutletServiceCharge> getBill_details() {
		return bill_details;
	}

	public void setBill_details(List<OutletServiceCharge> bill_details) {
		this.bill_details = bill_details;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public float getTime_to_cancel() {
		return time_to_cancel;
	}

	public void setTime_to_cancel(float time_to_cancel) {
		this.time_to_cancel = time_to_cancel;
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
