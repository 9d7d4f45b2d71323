// Stand-in for the old Google Analytics SDK's ecommerce ProductAction: its values, added to a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REMOVE = "remove";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";

    public final String action;
    private final Map<String, String> values = new LinkedHashMap<>();

    public ProductAction(String action) {
        this.action = action;
    }

    private ProductAction set(String key, Object value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    public ProductAction setProductActionList(String list) {
        return set("productActionList", list);
    }

    public ProductAction setCheckoutStep(int step) {
        return set("checkoutStep", step);
    }

    public ProductAction setCheckoutOptions(String options) {
        return set("checkoutOptions", options);
    }

    public ProductAction setTransactionId(String id) {
        return set("transactionId", id);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return set("revenue", revenue);
    }

    public ProductAction setTransactionTax(double tax) {
        return set("tax", tax);
    }

    public ProductAction setTransactionCouponCode(String coupon) {
        return set("coupon", coupon);
    }

    /** For the hit builders: puts the values into a hit. */
    public void putInto(Map<String, String> hit) {
        // Keys here are the setter names; the real SDK stores Measurement Protocol parameter keys,
        // so a hit map built here differs from a real one.
        hit.putAll(values);
    }
}
