/*
 * Wraps one page of past orders with response metadata and the next page number used to fetch
 * further results.
 */
package com.galtatia.models.pastorder;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class PastOrderRequest {

	private Meta meta;

	private ArrayList<PastOrder> orders = new ArrayList<>();

	/**
	 * A package-private primitive, so it reads 0 when never set rather than null.
	 */
	int next_page;

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public ArrayList<PastOrder> getOrders() {
		return orders;
	}

	public void setOrders(ArrayList<PastOrder> orders) {
		this.orders = orders;
	}

	public int getNext_page() {
		return next_page;
	}

	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}
}
