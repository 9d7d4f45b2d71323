/*
 * Product and SKU description read or written by Gson, with a static validator that reports the
 * first missing required field as a configuration error message.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class ProductSkuDetail {

	@SerializedName("imageUrl")
	private String imageUrl;

	@SerializedName("productId")
	private String productId;

	@SerializedName("skus")
	private Sku[] skus;

	@SerializedName("attributes")
	private ProductAttributes attributes;

	@SerializedName("description")
	private String description;

	@SerializedName("shippable")
	private boolean shippable;

	/**
	 * Returns null when everything required is present, otherwise the message for the first
	 * failure. Checks run in this order: the object itself, attributes, image URL, description,
	 * product ID, then the SKU array. Shippable is never checked. For example, a product with all
	 * fields set but a SKU whose price is null returns "Please set a valid SKU price".
	 */
	public static String validate(ProductSkuDetail productSkuDetail) {
		String errorMessage = null;

		if (productSkuDetail == null)
			errorMessage = "Invalid LazyPay Config. Please set Product SKU detail";
		else if (productSkuDetail.getAttributes() == null)
			errorMessage = "Invalid LazyPay Config. Please set Product attributes";
		else if (productSkuDetail.getImageUrl() == null)
			errorMessage = "Invalid LazyPay Config. Please set Product image URL";
		else if (productSkuDetail.getDescription() == null)
			errorMessage = "Invalid LazyPay Config. Please set Product description";
		else if (productSkuDetail.getProductId() == null)
			errorMessage = "Invalid LazyPay Config. Please set Product ID";
		else {
			Sku[] skus = productSkuDetail.getSkus();
			if (skus == null || skus.length == 0)
				errorMessage = "Invalid LazyPay Config. Please set Product SKUs";
			else {
				// Within each SKU, price is checked before ID and attributes. The loop stops at
				// the first invalid entry, so later SKUs are not inspected.
				for (Sku sku : skus) {
					if (sku == null)
						errorMessage = "Invalid LazyPay Config. Please set Product SKUs";
					else if (sku.getPrice() == null)
						errorMessage = "Invalid LazyPay Config. Please set a valid SKU price";
					else if (sku.getSkuId() == null)
						errorMessage = "Invalid LazyPay Config. Please set SKU id";
					else if (sku.getAttributes() == null)
						errorMessage = "Invalid LazyPay Config. Please set valid SKU attributes";

					// Report the first invalid SKU
					if (errorMessage != null)
						break;
				}
			}
		}

		return errorMessage;
	}

	public ProductAttributes getAttributes() {
		return attributes;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getProductId() {
		return productId;
	}

	public Sku[] getSkus() {
		return skus;
	}

	public boolean isShippable() {return shippable;}

	public void setAttributes(ProductAttributes attributes) {
		this.attributes = attributes;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setShippable(boolean shippable) {
		this.shippable = shippable;
	}

	public void setSkus(Sku[] skus) {
		this.skus = skus;
	}
}
