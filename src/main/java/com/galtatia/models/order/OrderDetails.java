/*
 * Carries the details of one order: its items, savings, discount and charge lists, bill figures,
 * timing values, tracking identifiers and flags. Almost every accessor stores or returns a field
 * unchanged. Lists are therefore shared by reference, and unset numbers read as zero, booleans as
 * false and references as null. The one exception is getMax_time_to_cancel, which substitutes a
 * default when no positive value is stored; time_to_cancel has no such fallback.
 */
package com.galtatia.models.order;

import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.getCart.Item;

import java.util.ArrayList;
import java.util.List;

public class OrderDetails {

	private int early_delivery_time;
	/**
	 * early_delivery has a getter but no setter in this class, so through these methods it always
	 * reads false.
	 */
	private boolean early_delivery;
	private List<Item> items;

	private float subscription_saving;
	private float total_saving_amount;
	/**
	 * discount_details, outlet_service_charges, bill_details and total_saving all hold
	 * OutletServiceCharge entries but are independent lists, each null until set; nothing here
	 * keeps them in step or sums them into the scalar totals.
	 */
	private ArrayList<OutletServiceCharge> discount_details;
	private ArrayList<OutletServiceCharge> outlet_service_charges;
	private ArrayList<OutletServiceCharge> bill_details;

	private boolean running_order;
	private boolean discount_applied;
	private int delivery_time;
	private String order_service_type;
	private String order_time;
	/**
	 * encrypted_tracking_id and tracking_id are set separately, and neither is derived from the
	 * other here.
	 */
	private String encrypted_tracking_id;
	private String remark;
	private String tracking_id;
	private String payment_mode;
	/**
	 * The totals are stored independently: total_due, total_payable, gross_total and
	 * total_payable_with_credit are never computed from each other or from items, so changing one
	 * leaves the others as they were.
	 */
	private int total_due;
	private int bill_no;
	private int no_of_items;
	private float round_off;
	private int cashback_amount;
	private int currency_redeem;
	private int placed_at;
	private float time_to_cancel;
	private float max_time_to_cancel;
	private int gross_total;
	private ArrayList<OutletServiceCharge> total_saving;
	private int total_payable;
	private int id;
	private int applicable_credit;
	/**
	 * Stored as a float while total_payable is an int, so the two can differ in their fractional
	 * part; no method compares or converts them.
	 */
	private float total_payable_with_credit;

	public float getTotal_payable_with_credit() {
		return total_payable_with_credit;
	}

	public void setTotal_payable_with_credit(float total_payable_with_credit) {
		this.total_payable_with_credit = total_payable_with_credit;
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

	public float getTime_to_cancel() {
		return time_to_cancel;
	}

	/**
	 * The parameter is named time_cancel but writes time_to_cancel; unlike the maximum, a zero or
	 * negative value here is returned exactly as stored.
	 */
	public void setTime_to_cancel(float time_cancel) {
		this.time_to_cancel = time_cancel;
	}

	public float getMax_time_to_cancel() {
		// Falls back to 120 whenever the stored value is not greater than zero, which covers the
		// unset default of 0, negatives and NaN (NaN > 0 is false). For example, a stored 0 gives
		// 120, -5 gives 120, 90 gives 90 and 0.5 gives 0.5. The setter stores the raw value, so
		// the field can hold 0 while the getter reports 120.
		return max_time_to_cancel > 0 ? max_time_to_cancel: 120;
	}

	public void setMax_time_to_cancel(float max_time_to_cancel) {
		this.max_time_to_cancel = max_time_to_cancel;
	}

	public int getGross_total() {
		return gross_total;
	}

	public void setGross_total(int gross_total) {
		this.gross_total = gross_total;
	}

	public ArrayList<OutletServiceCharge> getTotal_saving() {
		return total_saving;
	}

	public void setTotal_saving(ArrayList<OutletServiceCharge> total_saving) {
		this.total_saving = total_saving;
	}

	public int getPlaced_at() {
		return placed_at;
	}

	public void setPlaced_at(int placed_at) {
		this.placed_at = placed_at;
	}

	public int getCurrency_redeem() {
		return currency_redeem;
	}

	public void setCurrency_redeem(int currency_redeem) {
		this.currency_redeem = currency_redeem;
	}

	public int getCashback_amount() {
		return cashback_amount;
	}

	public void setCashback_amount(int cashback_amount) {
		this.cashback_amount = cashback_amount;
	}

	public float getRound_off() {
		return round_off;
	}

	public void setRound_off(float round_off) {
		this.round_off = round_off;
	}

	public int getNo_of_items() {
		return no_of_items;
	}

	public void setNo_of_items(int no_of_items) {
		this.no_of_items = no_of_items;
	}

	public int getApplicable_credit() {
		return applicable_credit;
	}

	public void setApplicable_credit(int applicable_credit) {
		this.applicable_credit = applicable_credit;
	}

	public int getTotal_due() {
		return total_due;
	}

	public void setTotal_due(int total_due) {
		this.total_due = total_due;
	}

	public int getBill_no() {
		return bill_no;
	}

	public void setBill_no(int bill_no) {
		this.bill_no = bill_no;
	}

	public int getDelivery_time() {
		return delivery_time;
	}

	public void setDelivery_time(int delivery_time) {
		this.delivery_time = delivery_time;
	}

	public String getPayment_mode() {
		return payment_mode;
	}

	public void setPayment_mode(String payment_mode) {
		this.payment_mode = payment_mode;
	}

	public String getTracking_id() {
		return tracking_id;
	}

	public void setTracking_id(String tracking_id) {
		this.tracking_id = tracking_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEncrypted_tracking_id() {
		return encrypted_tracking_id;
	}

	public void setEncrypted_tracking_id(String encrypted_tracking_id) {
		this.encrypted_tracking_id = encrypted_tracking_id;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getOrder_service_type() {
		return order_service_type;
	}

	public void setOrder_service_type(String order_service_type) {
		this.order_service_type = order_service_type;
	}

	public boolean isDiscount_applied() {
		return discount_applied;
	}

	public void setDiscount_applied(boolean discount_applied) {
		this.discount_applied = discount_applied;
	}

	public boolean isRunning_order() {
		return running_order;
	}

	public void setRunning_order(boolean running_order) {
		this.running_order = running_order;
	}

	public boolean isEarly_delivery() {
		return early_delivery;
	}

	public int getEarly_delivery_time() {
		return early_delivery_time;
	}

	public void setEarly_delivery_time(int early_delivery_time) {
		this.early_delivery_time = early_delivery_time;
	}

	/**
	 * Returns the stored list itself or null; adding to it changes this object, and no_of_items is
	 * not updated to match.
	 */
	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public float getSubscription_saving() {
		return subscription_saving;
	}

	public void setSubscription_saving(float subscription_saving) {
		this.subscription_saving = subscription_saving;
	}

	public float getTotal_saving_amount() {
		return total_saving_amount;
	}

	public void setTotal_saving_amount(float total_saving_amount) {
		this.total_saving_amount = total_saving_amount;
	}

	public ArrayList<OutletServiceCharge> getDiscount_details() {
		return discount_details;
	}

	public void setDiscount_details(ArrayList<OutletServiceCharge> discount_details) {
		this.discount_details = discount_details;
	}

	public ArrayList<OutletServiceCharge> getOutlet_service_charges() {
		return outlet_service_charges;
	}

	public void setOutlet_service_charges(ArrayList<OutletServiceCharge> outlet_service_charges) {
		this.outlet_service_charges = outlet_service_charges;
	}

	public ArrayList<OutletServiceCharge> getBill_details() {
		return bill_details;
	}

	public void setBill_details(ArrayList<OutletServiceCharge> bill_details) {
		this.bill_details = bill_details;
	}
}
