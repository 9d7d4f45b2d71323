// Stand-in for the old Google Analytics SDK's ecommerce Product: its values, added to a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> values = new LinkedHashMap<>();

    private Product set(String key, Object value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    public Product setId(String id) {
        return set("id", id);
    }

    public Product setName(String name) {
        return set("name", name);
    }

    public Product setBrand(String brand) {
        return set("brand", brand);
    }

    public Product setCategory(String category) {
        return set("category", category);
    }

    public Product setVariant(String variant) {
        return set("variant", variant);
    }

    public Product setPrice(double price) {
        return set("price", price);
    }

    public Product setQuantity(int quantity) {
        return set("quantity", quantity);
    }

    /** For the hit builders: puts the values under the product's prefix. */
    public void putInto(Map<String, String> hit, String prefix) {
        for (Map.Entry<String, String> entry : values.entrySet()) hit.put(prefix + entry.getKey(), entry.getValue());
    }
}
