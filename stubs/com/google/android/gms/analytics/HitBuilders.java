// Stand-in for the old Google Analytics SDK's hit builders: each builds the hit as a map of its values.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        /**
         * Keys here are plain names; the Analytics SDK builds Measurement Protocol parameters such
         * as &t and &ec.
         */
        final Map<String, String> values = new HashMap<>();
        private int products;

        @SuppressWarnings("unchecked")
        public T set(String key, String value) {
            values.put(key, value);
            return (T) this;
        }

        public T addProduct(Product product) {
            products++;
            product.putInto(values, "product" + products + ".");
            return set("products", String.valueOf(products));
        }

        public T setProductAction(ProductAction action) {
            action.putInto(values);
            return set("productAction", action.action);
        }

        public Map<String, String> build() {
            return new HashMap<>(values);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }

        public EventBuilder setValue(long value) {
            return set("value", String.valueOf(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("hitType", "screenview");
        }
    }
}
