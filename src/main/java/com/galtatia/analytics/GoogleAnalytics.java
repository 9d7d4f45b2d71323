/*
 * Sends Google Analytics hits through a caller-supplied Tracker. Plain category/action/label
 * events cover app load, cart changes, signup, login and checkout. Enhanced-ecommerce screen views
 * cover adding or removing a product, starting checkout and completing a purchase. The ecommerce
 * methods build a ProductAction, attach it and the products to a ScreenViewBuilder, then set the
 * screen name and event fields on the tracker before sending. Numeric values arrive as strings and
 * are parsed inside, so a null or non-numeric string throws before anything is sent.
 */
package com.galtatia.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.galtatia.util.LogUtils;

public class GoogleAnalytics {

    /**
     * value must parse as a long: "3" works, while "3.5" or an empty string throws
     * NumberFormatException and no hit is sent.
     */
    public static void eventAppLoaded(Context context, Tracker tracker, String openedBySource, String value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("App Loaded")
                .setAction(openedBySource)
                .setValue(Long.parseLong(value))
                .build());
    }

    /**
     * The int value is widened to a long for the event value.
     */
    public static void eventCustomAddRemove(Tracker tracker, String category, String action, String label, int value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue((long) value)
                .build());
    }

    public static void eventSignup(Context context, Tracker tracker, String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Same parsing rule as eventAppLoaded: the value string must be a whole number.
     */
    public static void eventCheckout(Context context, Tracker tracker, String category, String action, String label, String value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(Long.parseLong(value))
                .build());
    }

    public static void eventLogin(Context context, Tracker tracker, String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public static void eventAddProduct(Context context, Tracker tracker, String name, String id, String price, String category, String variant, int quantity){

        // price goes through Double.parseDouble, so "120.50" works but a blank price throws; the
        // brand is a fixed string, not a parameter.
        Product product = new Product()
                .setName(name)
                .setId(id)
                .setPrice(Double.parseDouble(price))
                .setBrand("Box8")
                .setCategory(category)
                .setVariant(variant)
                .setQuantity(quantity);
        LogUtils.debug("Google Analytics", "Name : " + name + ", Id :" + id + ", Price :"+ price + ", Category :"+ category + ", Variant :" + variant);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD)
                .setProductActionList("products");

        // Currency is fixed to INR for this screen view.
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .set("currencyCode", "INR");

        // Values set on a Tracker stay on it for later hits, so these fields remain until another
        // method overwrites them; they are set before send so that this hit carries them.
        tracker.setScreenName("addToCart");
        tracker.set("event","EnhancedEcommerce");
        tracker.set("eventName", "addToCart");
        tracker.send(builder.build());
    }

    public static void eventRemoveProduct(Context context, Tracker tracker, String name, String id, String price, String category, String variant, int quantity){

        Product product = new Product()
                .setName(name)
                .setId(id)
                .setPrice(Double.parseDouble(price))
                .setBrand("Box8")
                .setCategory(category)
                .setVariant(variant)
                .setQuantity(quantity);
        LogUtils.debug("Google Analytics", "Name : " + name + ", Id :" + id + ", Price :"+ price + ", Category :"+ category + ", Variant :" + variant);
        // Mirrors eventAddProduct, but with the remove action and a removeFromCart screen name.
        ProductAction productAction = new ProductAction(ProductAction.ACTION_REMOVE)
                .setProductActionList("products");

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction)
                .set("currencyCode", "INR");

        tracker.setScreenName("removeFromCart");
        tracker.set("event","EnhancedEcommerce");
        tracker.set("eventName", "removeFromCart");
        tracker.send(builder.build());
    }

    public static void eventCheckoutForRemarketing(Context context, Tracker tracker, Product[] products, String checkoutStep, String totalAmount, String tax, String couponCode){
        // The checkout step number is always 1, and the checkoutStep argument only fills the
        // checkout options text; totalAmount and tax must parse as doubles.
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                .setCheckoutStep(1)
                .setCheckoutOptions(checkoutStep)
                .setTransactionRevenue(Double.parseDouble(totalAmount))
                .setTransactionTax(Double.parseDouble(tax))
                .setTransactionCouponCode(couponCode);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .setProductAction(productAction);
        // A null array throws here; an empty one sends the action with no products.
        for (Product product : products){
            builder.addProduct(product);
        }

        tracker.setScreenName("checkout");
        tracker.set("event","EnhancedEcommerce");
        tracker.set("eventName", "checkout");
        tracker.send(builder.build());
    }

    public static void eventTransactionSuccess(Context context, Tracker tracker, Product[] products, String transactionId, String totalAmount, String tax, String couponCode){
        // Purchase hits carry the transaction id, with revenue and tax parsed from strings such as
        // "499" and "24.95".
        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(transactionId)
                .setTransactionRevenue(Double.parseDouble(totalAmount))
                .setTransactionTax(Double.parseDouble(tax))
                .setTransactionCouponCode(couponCode);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .setProductAction(productAction);
        for (Product product : products){
            builder.addProduct(product);
        }

        // Sets the purchase screen and event names on the tracker just before the hit is sent.
        tracker.setScreenName("purchase");
        tracker.set("event","EnhancedEcommerce");
        tracker.set("eventName", "purchase");
        tracker.send(builder.build());
    }
}
