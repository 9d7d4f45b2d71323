/*
 * A mutable bean with getters and setters for a SKU's id, price and attributes, which Gson maps to
 * skuId, price and attributes.
 */
package com.fenrorio.lazypay.data;

import com.belretia.sdk.classes.Amount;
import com.google.gson.annotations.SerializedName;

/**
 * One stock-keeping unit of a product: its id, price and attributes.
 */
public class Sku {

	@SerializedName("skuId")
	private String skuId;

	@SerializedName("price")
	private Amount price;

	/**
	 * ProductAttributes is a String-to-String HashMap, so it serializes as a flat JSON object; it
	 * is null until set.
	 */
	@SerializedName("attributes")
	private ProductAttributes attributes;

	public ProductAttributes getAttributes() {
		return attributes;
	}

	public Amount getPrice() {
		return price;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setAttributes(ProductAttributes attributes) {
		this.attributes = attributes;
	}

	public void setPrice(Amount price) {
		this.price = price;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
}
