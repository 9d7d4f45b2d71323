/*
 * Describes one refund linked to an order by tracking id, with a status code, credit and amount
 * values, payment references, remarks and a list of refund state labels. Every field is a boxed or
 * object type, so any of them is null until set. Unboxing status, credit, amount or
 * show_support_strip therefore needs a null check first. Accessors store and return values
 * unchanged, with no validation or conversion.
 */
package com.galtatia.models.refunds;

import java.util.List;

public class Refund  {

	private String tracking_id;
	/**
	 * ordered_on and last_updated are kept as Strings and are never parsed into dates in this
	 * class.
	 */
	private String ordered_on;
	private String order_brand;
	/**
	 * The numeric status code is a nullable Integer, so comparing it with == against an int
	 * unboxes it and throws NullPointerException when it is unset.
	 */
	private Integer status;
	/**
	 * credit and amount are separate Float values, and nothing here sums them or checks one
	 * against the other.
	 */
	private Float credit;
	private Float amount;
	private String rrn;
	private String last_updated;
	private String remark;
	private String cancellation_reason;
	private String payment_mode;
	private String source;
	/**
	 * A boxed Boolean that isShow_support_strip returns as is, so using the result directly in an
	 * if throws NullPointerException when the value is unset.
	 */
	private Boolean  show_support_strip;
	/**
	 * Null until set, and the getter hands back the stored list itself, so changes made by the
	 * caller show up in this refund.
	 */
	private List<String> refund_states;
	private String payment_txn_id;

	public String getTracking_id() {
		return tracking_id;
	}

	public void setTracking_id(String tracking_id) {
		this.tracking_id = tracking_id;
	}

	public String getOrdered_on() {
		return ordered_on;
	}

	public void setOrdered_on(String ordered_on) {
		this.ordered_on = ordered_on;
	}

	public String getOrder_brand() {
		return order_brand;
	}

	public void setOrder_brand(String order_brand) {
		this.order_brand = order_brand;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Float getCredit() {
		return credit;
	}

	public void setCredit(Float credit) {
		this.credit = credit;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getLast_updated() {
		return last_updated;
	}

	public void setLast_updated(String last_updated) {
		this.last_updated = last_updated;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCancellation_reason() {
		return cancellation_reason;
	}

	public void setCancellation_reason(String cancellation_reason) {
		this.cancellation_reason = cancellation_reason;
	}

	public String getPayment_mode() {
		return payment_mode;
	}

	public void setPayment_mode(String payment_mode) {
		this.payment_mode = payment_mode;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Boolean isShow_support_strip() {
		return show_support_strip;
	}

	public void setShow_support_strip(Boolean show_support_strip) {
		this.show_support_strip = show_support_strip;
	}

	public List<String> getRefund_states() {
		return refund_states;
	}

	public void setRefund_states(List<String> refund_states) {
		this.refund_states = refund_states;
	}

	public String getPayment_txn_id() {
		return payment_txn_id;
	}

	public void setPayment_txn_id(String payment_txn_id) {
		this.payment_txn_id = payment_txn_id;
	}
}
