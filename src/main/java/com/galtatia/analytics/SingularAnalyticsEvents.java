/*
 * Sends analytics events to the Singular SDK for clicks, cart changes, checkout steps, purchases
 * and user acquisition. Simple events pass alternating key and value arguments straight to
 * Singular.event. The checkout and purchase methods copy each item Bundle into a PurchaseItems and
 * wrap the list and totals in a PurchaseModel. They serialise that model with Gson and re-parse
 * the string into a JSONObject for Singular. Gson names keys after fields, so the field names of
 * the two private classes are the attribute names sent, and the cart, checkout and purchase events
 * all carry the currency "INR".
 */
package com.galtatia.analytics;

import android.os.Bundle;

import com.google.gson.Gson;
import com.singular.sdk.Singular;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SingularAnalyticsEvents {

    /**
     * Arguments after the event name are read as key, value pairs, so each literal key must stay
     * directly before its value.
     */
    public void customClickEvent(String event_name, String previous_screen, String screen_name, String object_name, String object_type) {
        Singular.event(event_name, "previous_screen", previous_screen, "screen_name", screen_name,"object_name",object_name,"object_type",object_type);
    }

    public void customClickEvent(String event_name, String previous_screen, String screen_name, String object_name, String object_type, String action) {
        Singular.event(event_name, "previous_screen", previous_screen, "screen_name", screen_name,"object_name",object_name,"object_type",object_type, "action", action);
    }

    /**
     * The map is passed as it is, so its keys become the attribute names.
     */
    public void customClickEvent(String event_name, HashMap<String, String> parameters) {
        Singular.event(event_name, parameters);
    }

    public void eventAddedToCart(String item_id, String item_name, String item_variant, String item_category, Double item_price, Double item_quantity, String item_brand, String screen_name) {
        // item_price and item_quantity go in as Double values among the string pairs, and currency
        // is always "INR".
        Singular.event("add_to_cart", "item_id", item_id, "item_name",item_name, "item_variant",item_variant, "item_category",item_category, "item_price",item_price, "item_quantity",item_quantity, "item_brand", item_brand, "screen_name",screen_name, "currency","INR");
    }

    public void eventRemovedFromCart(String item_id, String item_name, String item_variant, String item_category, Double item_price, Double item_quantity, String item_brand, String screen_name) {
        // Sends the same pairs as eventAddedToCart, under the event name remove_from_cart.
        Singular.event("remove_from_cart", "item_id", item_id, "item_name",item_name, "item_variant",item_variant, "item_category",item_category, "item_price",item_price, "item_quantity",item_quantity, "item_brand", item_brand, "screen_name",screen_name, "currency","INR");
    }

    /**
     * Builds the same kind of model as the other purchase methods but sends it for only two event
     * names. The model is built even when nothing is sent.
     */
    public void eventInitiateCheckout(String event_name, int quantity, double price, ArrayList<Bundle> purchase_items,  String brand, String coupon_code, double tax_amount, double discount) {

        List<PurchaseItems> purchase_item_list = new ArrayList<>();

        // Bundle.getString returns null for a missing key or for one holding another type, so
        // "quantity" must be stored as a String to be sent. No price is copied in this loop, so
        // every item's item_price serialises as 0.0.
        for (Bundle itemBundle : purchase_items) {
            PurchaseItems purchaseItems = new PurchaseItems();
            purchaseItems.setItem_name(itemBundle.getString("item_name"));
            purchaseItems.setItem_id(itemBundle.getString("item_id"));
            purchaseItems.setItem_brand(itemBundle.getString("item_brand"));
            purchaseItems.setItem_category(itemBundle.getString("item_category"));
            // The comparable-ids field is filled from the Bundle key "achievement_id".
            purchaseItems.setItem_comparable_ids(itemBundle.getString("achievement_id"));
            purchaseItems.setItem_quantity(itemBundle.getString("quantity"));
            purchase_item_list.add(purchaseItems);
        }

        PurchaseModel purchaseModel = new PurchaseModel();
        purchaseModel.setAmount(price);
        purchaseModel.setCurrency("INR");
        purchaseModel.setQuantity(quantity);
        purchaseModel.setPurchase_items(purchase_item_list);
        purchaseModel.setBrand(brand);
        purchaseModel.setCoupon_code(coupon_code);
        purchaseModel.setTax_amount(tax_amount);
        purchaseModel.setDiscount(discount);

        // By default Gson omits null fields, so boxed fields left unset here, such as step_count,
        // payment_method and transaction_id, are absent from the JSON. Primitive doubles are
        // always written.
        String jsonString = new Gson().toJson(purchaseModel);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Matching is exact and case-sensitive. "cart" sends initiate_cart, "Make Payment"
            // sends initiate_purchase, and any other name sends nothing. A null name throws
            // NullPointerException from the switch, and the catch below does not handle it.
            switch (event_name) {
                case "cart":
                    Singular.eventJSON("initiate_cart", jsonObject);
                    break;
                case "Make Payment":
                    Singular.eventJSON("initiate_purchase", jsonObject);
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            // A parse failure is only printed, and the event is not sent.
            e.printStackTrace();
        }
    }

    /**
     * Records the payment-details step. The int and boolean arguments are boxed, so
     * pay_on_delivery, virtual_currency_value, is_virtual_currency_value_used and step_count are
     * always present. discount is never set here, so it serialises as 0.0.
     */
    public void eventCheckout(double amount, int quantity, String coupon_code, double tax_amount, String payment_method, int virtual_currency_value, boolean pay_on_delivery, boolean is_virtual_currency_value_used, int step_count,  ArrayList<Bundle> purchase_items, String brand) {

        List<PurchaseItems> purchase_item_list = new ArrayList<>();

        for (Bundle itemBundle : purchase_items) {
            PurchaseItems purchaseItems = new PurchaseItems();
            purchaseItems.setItem_name(itemBundle.getString("item_name"));
            purchaseItems.setItem_id(itemBundle.getString("item_id"));
            purchaseItems.setItem_brand(itemBundle.getString("item_brand"));
            // Bundle.getDouble returns 0.0 when "price" is missing, so a missing price is sent as
            // 0.0 instead of being left out.
            purchaseItems.setItem_price(itemBundle.getDouble("price"));
            purchaseItems.setItem_quantity(itemBundle.getString("quantity"));
            purchase_item_list.add(purchaseItems);
        }

        PurchaseModel purchaseModel = new PurchaseModel();
        purchaseModel.setAmount(amount);
        purchaseModel.setCurrency("INR");
        purchaseModel.setQuantity(quantity);
        purchaseModel.setCoupon_code(coupon_code);
        purchaseModel.setTax_amount(tax_amount);
        purchaseModel.setPayment_method(payment_method);
        purchaseModel.setVirtual_currency_value(virtual_currency_value);
        purchaseModel.setPay_on_delivery(pay_on_delivery);
        purchaseModel.setIs_virtual_currency_value_used(is_virtual_currency_value_used);
        purchaseModel.setStep_count(step_count);
        purchaseModel.setPurchase_items(purchase_item_list);
        purchaseModel.setBrand(brand);

        String jsonString = new Gson().toJson(purchaseModel);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Singular.eventJSON("add_payment_info", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the purchase through customRevenue, passing revenue both as the revenue argument and
     * as amount inside the attributes. discount is never set, so it goes out as 0.0.
     */
    public void eventPurchased(double revenue, int quantity, String transaction_id, ArrayList<Bundle> purchase_items, String brand, double tax_amount, String coupon_code) {

        List<PurchaseItems> purchase_item_list = new ArrayList<>();

        for (Bundle itemBundle : purchase_items) {
            PurchaseItems purchaseItems = new PurchaseItems();
            purchaseItems.setItem_name(itemBundle.getString("item_name"));
            purchaseItems.setItem_id(itemBundle.getString("item_id"));
            purchaseItems.setItem_brand(itemBundle.getString("item_brand"));
            purchaseItems.setItem_price(itemBundle.getDouble("price"));
            purchaseItems.setItem_quantity(itemBundle.getString("quantity"));
            purchase_item_list.add(purchaseItems);
        }

        PurchaseModel purchaseModel = new PurchaseModel();
        purchaseModel.setAmount(revenue);
        purchaseModel.setCurrency("INR");
        purchaseModel.setQuantity(quantity);
        purchaseModel.setTransaction_id(transaction_id);
        purchaseModel.setPurchase_items(purchase_item_list);
        purchaseModel.setBrand(brand);
        purchaseModel.setTax_amount(tax_amount);
        purchaseModel.setCoupon_code(coupon_code);

        String jsonString = new Gson().toJson(purchaseModel);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Singular.customRevenue("purchase", "INR", revenue, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same item mapping as eventPurchased but never sets brand, so brand is left out of
     * the JSON. The result is sent as an ordinary event named user_acquisition, not as revenue.
     */
    public void eventUserAcquisition(double revenue, int quantity, String transaction_id, ArrayList<Bundle> purchase_items, String coupon_code, double tax_amount) {

        List<PurchaseItems> purchase_item_list = new ArrayList<>();

        for (Bundle itemBundle : purchase_items) {
            PurchaseItems purchaseItems = new PurchaseItems();
            purchaseItems.setItem_name(itemBundle.getString("item_name"));
            purchaseItems.setItem_id(itemBundle.getString("item_id"));
            purchaseItems.setItem_brand(itemBundle.getString("item_brand"));
            purchaseItems.setItem_price(itemBundle.getDouble("price"));
            purchaseItems.setItem_quantity(itemBundle.getString("quantity"));
            purchase_item_list.add(purchaseItems);
        }

        PurchaseModel purchaseModel = new PurchaseModel();
        purchaseModel.setAmount(revenue);
        purchaseModel.setCurrency("INR");
        purchaseModel.setQuantity(quantity);
        purchaseModel.setTransaction_id(transaction_id);
        purchaseModel.setPurchase_items(purchase_item_list);
        purchaseModel.setCoupon_code(coupon_code);
        purchaseModel.setTax_amount(tax_amount);

        String jsonString = new Gson().toJson(purchaseModel);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Singular.eventJSON("user_acquisition", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same payload as eventPurchased but sends it as an ordinary JSON event named
     * ecommerce_purchase_8pass instead of through customRevenue.
     */
    public void eventPurchasedPass(double revenue, int quantity, String transaction_id, ArrayList<Bundle> purchase_items, String brand, double tax_amount, String coupon_code) {

        List<PurchaseItems> purchase_item_list = new ArrayList<>();

        for (Bundle itemBundle : purchase_items) {
            PurchaseItems purchaseItems = new PurchaseItems();
            purchaseItems.setItem_name(itemBundle.getString("item_name"));
            purchaseItems.setItem_id(itemBundle.getString("item_id"));
            purchaseItems.setItem_brand(itemBundle.getString("item_brand"));
            purchaseItems.setItem_price(itemBundle.getDouble("price"));
            purchaseItems.setItem_quantity(itemBundle.getString("quantity"));
            purchase_item_list.add(purchaseItems);
        }

        PurchaseModel purchaseModel = new PurchaseModel();
        purchaseModel.setAmount(revenue);
        purchaseModel.setCurrency("INR");
        purchaseModel.setQuantity(quantity);
        purchaseModel.setTransaction_id(transaction_id);
        purchaseModel.setPurchase_items(purchase_item_list);
        purchaseModel.setBrand(brand);
        purchaseModel.setTax_amount(tax_amount);
        purchaseModel.setCoupon_code(coupon_code);

        String jsonString = new Gson().toJson(purchaseModel);

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Singular.eventJSON("ecommerce_purchase_8pass", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the attributes of one item. Gson reads the fields directly, so their names are the
     * JSON keys, and renaming one changes what is sent. item_price is a primitive, so it is never
     * omitted.
     */
    private class PurchaseItems {
        private String item_comparable_ids;
        private String item_quantity;
        private String item_id;
        private String item_category;
        private String item_brand;
        private String item_name;
        private double item_price;

        public String getItem_brand() {
            return item_brand;
        }

        public String getItem_category() {
            return item_category;
        }

        public String getItem_comparable_ids() {
            return item_comparable_ids;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_quantity() {
            return item_quantity;
        }

        public double getItem_price() {
            return item_price;
        }

        public void setItem_brand(String item_brand) {
            this.item_brand = item_brand;
        }

        public void setItem_category(String item_category) {
            this.item_category = item_category;
        }

        public void setItem_comparable_ids(String item_comparable_ids) {
            this.item_comparable_ids = item_comparable_ids;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_price(double item_price) {
            this.item_price = item_price;
        }

        public void setItem_quantity(String item_quantity) {
            this.item_quantity = item_quantity;
        }
    }

    /**
     * Holds the payload for every JSON and revenue method here. Integer and Boolean fields drop
     * out of the JSON when unset, while the double fields default to 0.0 and are always written.
     */
    private class PurchaseModel {
        private Boolean is_virtual_currency_value_used;
        /**
         * Starts as an empty list. Every method here replaces it with the list it built, so an
         * empty purchase_items argument sends an empty array.
         */
        private List<PurchaseItems> purchase_items = new ArrayList<>();
        private Boolean pay_on_delivery;
        private String currency;
        private double tax_amount;
        private String payment_method;
        private Integer virtual_currency_value;
        private String coupon_code;
        private Integer quantity;
        private String brand;
        private String transaction_id;
        private double amount;
        private double discount;
        private Integer step_count;

        public double getAmount() {
            return amount;
        }

        public String getBrand() {
            return brand;
        }

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getCurrency() {
            return currency;
        }

        public double getDiscount() {
            return discount;
        }

        public Boolean getIs_virtual_currency_value_used() {
            return is_virtual_currency_value_used;
        }

        public Boolean getPay_on_delivery() {
            return pay_on_delivery;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public List<PurchaseItems> getPurchase_items() {
            return purchase_items;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Integer getStep_count() {
            return step_count;
        }

        public double getTax_amount() {
            return tax_amount;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public Integer getVirtual_currency_value() {
            return virtual_currency_value;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setIs_virtual_currency_value_used(Boolean is_virtual_currency_value_used) {
            this.is_virtual_currency_value_used = is_virtual_currency_value_used;
        }

        public void setPay_on_delivery(Boolean pay_on_delivery) {
            this.pay_on_delivery = pay_on_delivery;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public void setPurchase_items(List<PurchaseItems> purchase_items) {
            this.purchase_items = purchase_items;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public void setStep_count(Integer step_count) {
            this.step_count = step_count;
        }

        public void setTax_amount(double tax_amount) {
            this.tax_amount = tax_amount;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setVirtual_currency_value(Integer virtual_currency_value) {
            this.virtual_currency_value = virtual_currency_value;
        }
    }
}
