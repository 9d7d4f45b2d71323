/*
 * Holds one previously placed order as plain fields, each with a getter and setter: line items,
 * several money totals, status flags, charge and discount breakdowns, the delivery address and an
 * optional refund. Nothing is computed here. Every total and count is whatever a caller or
 * deserializer stores, and no setter checks one field against another. Three lists start empty,
 * while the other list and object fields start null, so readers must treat those as optional.
 */
package com.galtatia.models.pastorder;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Address;
import com.galtatia.models.order.DiscountDetails;
import com.galtatia.models.refunds.Refund;

import java.util.ArrayList;
import java.util.List;

public class PastOrder {

	private int id;

	/**
	 * This whole-number amount is stored on its own, next to total_payable. Nothing here derives
	 * one from the other using discount, so both values have to arrive already consistent.
	 */
	private int total_payable_without_discount;

	private int cashback_amount;

	/**
	 * This is a float, unlike the int totals around it, so a fractional discount is kept here even
	 * though total_payable cannot hold a fraction.
	 */
	private float discount;

	/**
	 * The float adjustment is held on its own, and nothing in this class applies it to the int
	 * total_payable.
	 */
	private float round_off;

	/**
	 * Starts as an empty list, so getItems returns a list rather than null for an order built
	 * without items, unless setItems(null) is called.
	 */
	private ArrayList<PastOrderItem> items = new ArrayList<>();

	/**
	 * This is a separate count, not items.size(), so the two can disagree when only one of them is
	 * set.
	 */
	private int no_of_items;

	private int gross_total;

	/**
	 * This is a float while gross_total is an int, so the net and gross totals carry different
	 * precision.
	 */
	private float net_total;

	private int total_payable;

	private int total_due;

	/**
	 * The placement time is numeric here, while order_time keeps a separate String form, and
	 * neither setter updates the other.
	 */
	private long placed_at;

	private String tracking_id;

	private String status;

	/**
	 * These flags are set to false explicitly, which matches Java's default, so an order without
	 * these values reads as not repeatable, no feedback received and not pay-on-delivery.
	 */
	private boolean allowed_to_repeat = false;

	private boolean feedback_received = false;

	private boolean pay_on_delivery = false;

	/**
	 * currency_redeem, allowed_cashback and applicable_credit are independent ints, and none of
	 * them is applied to total_payable inside this class.
	 */
	private int currency_redeem;

	private int allowed_cashback;

	private int applicable_credit;

	private String discount_code;

	private String order_service_type;

	private String remark;

	private String transaction_id;

	private String order_time;

	private String delivery_boy_contact;

	private boolean discount_applied = false;

	/**
	 * Both charge lists start empty and hold OutletServiceCharge entries, so code that only reads
	 * them needs no null check unless a setter stored null.
	 */
	private List<OutletServiceCharge> outlet_service_charges = new ArrayList<>();

	private List<OutletServiceCharge> bill_details = new ArrayList<>();

	private Address customer_address;

	private String encrypted_tracking_id;


	private String payment_option;

	private Refund refund;


	/**
	 * Unlike the lists above it, this one has no default, so it stays null until
	 * setDiscount_details is called and must be null-checked before iterating.
	 */
	private List<DiscountDetails> discount_details;

	private float subscription_saving;

	private float total_payable_with_credit;

	/**
	 * Declared as ArrayList rather than List and left null until set. Its summed figure lives
	 * separately in total_saving_amount, which nothing here recomputes from the list.
	 */
	private ArrayList<OutletServiceCharge> total_saving;

	private float total_saving_amount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTotal_payable_without_discount() {
		return total_payable_without_discount;
	}

	public void setTotal_payable_without_discount(int total_payable_without_discount) {
		this.total_payable_without_discount = total_payable_without_discount;
	}

	public void setCashback_amount(int cashback_amount) {
		this.cashback_amount = cashback_amount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public void setRound_off(float round_off) {
		this.round_off = round_off;
	}

	/**
	 * Returns the stored list itself rather than a copy, so any add or remove by the caller
	 * changes this order's items directly.
	 */
	public ArrayList<PastOrderItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<PastOrderItem> items) {
		this.items = items;
	}

	public int getNo_of_items() {
		return no_of_items;
	}

	public void setNo_of_items(int no_of_items) {
		this.no_of_items = no_of_items;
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

	public long getPlaced_at() {
		return placed_at;
	}

	public void setPlaced_at(long placed_at) {
		this.placed_at = placed_at;
	}

	public float getDiscount() {
		return discount;
	}

	public int getCashback_amount() {
		return cashback_amount;
	}

	public float getRound_off() {
		return round_off;
	}

	public String getTracking_id() {
		return tracking_id;
	}

	public void setTracking_id(String tracking_id) {
		this.tracking_id = tracking_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isAllowed_to_repeat() {
		return allowed_to_repeat;
	}

	public void setAllowed_to_repeat(boolean allowed_to_repeat) {
		this.allowed_to_repeat = allowed_to_repeat;
	}

	public boolean isFeedback_received() {
		return feedback_received;
	}

	public void setFeedback_received(boolean feedback_received) {
		this.feedback_received = feedback_received;
	}

	public boolean isPay_on_delivery() {
		return pay_on_delivery;
	}

	public void setPay_on_delivery(boolean pay_on_delivery) {
		this.pay_on_delivery = pay_on_delivery;
	}

	public int getCurrency_redeem() {
		return currency_redeem;
	}

	public void setCurrency_redeem(int currency_redeem) {
		this.currency_redeem = currency_redeem;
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

	public String getDiscount_code() {
		return discount_code;
	}

	public void setDiscount_code(String discount_code) {
		this.discount_code = discount_code;
	}

	public String getOrder_service_type() {
		return order_service_type;
	}

	public void setOrder_service_type(String order_service_type) {
		this.order_service_type = order_service_type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getDelivery_boy_contact() {
		return delivery_boy_contact;
	}

	public void setDelivery_boy_contact(String delivery_boy_contact) {
		this.delivery_boy_contact = delivery_boy_contact;
	}

	public boolean isDiscount_applied() {
		return discount_applied;
	}

	public void setDiscount_applied(boolean discount_applied) {
		this.discount_applied = discount_applied;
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

	public Address getCustomer_address() {
		return customer_address;
	}

	public void setCustomer_address(Address customer_address) {
		this.customer_address = customer_address;
	}

	public String getEncrypted_tracking_id() {
		return encrypted_tracking_id;
	}

	public void setEncrypted_tracking_id(String encrypted_tracking_id) {
		this.encrypted_tracking_id = encrypted_tracking_id;
	}

	public String getPayment_option() {
		return payment_option;
	}

	public void setPayment_option(String payment_option) {
		this.payment_option = payment_option;
	}

	/**
	 * Returns null when no Refund was set for this order.
	 */
	public Refund getRefund() {
		return this.refund;
	}

	public void setRefund(Refund refund) {
		this.refund = refund;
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

	/**
	 * This float is set independently of total_payable and applicable_credit, so it is not derived
	 * from them here.
	 */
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
