/*
 * Sends user profiles and app events to CleverTap. Most public methods read the Context from a
 * WeakReference, build a fresh HashMap of attributes and push it from a newly started Thread, so
 * the caller is not blocked. Profile methods identify or update the signed-in Customer loaded
 * through Util. Event methods map cart, checkout and purchase data onto fixed keys, usually
 * tagging the currency as INR. Item lists arrive as Bundles and are either turned into a list of
 * maps for a charged event or flattened into numbered keys. logCustomEvent and checkoutEvent run
 * on the calling thread, and eventCheckout reaches sendCheckoutEvent through checkoutEvent inside
 * its own thread.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields, so instances carry no state and any instance can be used to call the
 * instance methods.
 */
public class CleverTapAnalyticsEvents {

    // Send Clevertap Complete Profile
    public void cleverTapInitialization(WeakReference<Context> context, boolean whatsappOptinStatus) {
        // The customer is read on the calling thread before any work is started, so a missing
        // customer returns without creating a thread; the Context is read again inside the thread,
        // where the weak reference may by then be cleared.
        Customer customer = Util.getCustomer(context.get());
        if (customer == null) {
            return;
        }
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Name", customer.getName());
            profileUpdate.put("Identity", customer.getId());
            profileUpdate.put("Email", customer.getEmail());
            // Phone is stored as the +91 prefix followed by whatever Util.validMobileNumber
            // returns for the stored number, e.g. a result of 9000000000 gives +919000000000.
            profileUpdate.put("Phone", "+91" + Util.validMobileNumber(customer.getPhone_no()));
            // When the flag is false, no MSG-whatsapp key is added at all, rather than a false
            // value.
            if (whatsappOptinStatus) {
                profileUpdate.put("MSG-whatsapp", true);
            }
            if (cleverTapMain != null) {
                // onUserLogin is CleverTap's login call keyed by the Identity value, unlike
                // pushProfile in the methods below, which updates the current profile.
                cleverTapMain.onUserLogin(profileUpdate);
            }
        }).start();
    }

    public void cleverTapPushProfile(WeakReference<Context> context) {
        // Util.getCustomer may yield null here, and the overload below then does nothing.
        cleverTapPushProfile(context, Util.getCustomer(context.get()));
    }

    // Push Clevertap Profile with subscription preferences
    public void cleverTapPushProfile(WeakReference<Context> context, Customer customer) {
        // A null customer is ignored silently and no thread is started.
        if (customer != null) {
            new Thread(() -> {
                CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
                HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
                profileUpdate.put("Name", customer.getName());
                profileUpdate.put("Identity", customer.getId());
                profileUpdate.put("Email", customer.getEmail());
                profileUpdate.put("Phone", "+91" + Util.validMobileNumber(customer.getPhone_no()));
                // Without a subscription object, all three channel flags default to true.
                if (customer.getSubscription() != null) {
                    profileUpdate.put("MSG-email", customer.getSubscription().isAllow_mail());
                    profileUpdate.put("MSG-push", customer.getSubscription().isAllow_push());
                    profileUpdate.put("MSG-sms", customer.getSubscription().isAllow_sms());
                } else {
                    profileUpdate.put("MSG-email", true);
                    profileUpdate.put("MSG-push", true);
                    profileUpdate.put("MSG-sms", true);
                }
                if (cleverTapMain != null) {
                    cleverTapMain.pushProfile(profileUpdate);
                }
            }).start();
        }
    }

    /*
    ___________________CLEVERTAP CUSTOM EVENTS__________________
     */

    //Custom Click Events for Clevertap
    public void customClickEvent(WeakReference<Context> context, String eventName, HashMap<String, String> attributes) {
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            // pushEvent takes a map of Object values, and a HashMap<String,String> cannot be
            // passed where a HashMap<String,Object> is expected, so the entries are copied into a
            // new map.
            HashMap<String, Object> evtAttributes = new HashMap<>();
            // The caller's map is read on the background thread; a null map throws there with
            // nothing to catch it, and changes made after the call may race with this loop.
            for (Map.Entry<String, String> set : attributes.entrySet()) {
                evtAttributes.put(set.getKey(), set.getValue());
            }
            if (cleverTapMain != null) {
                cleverTapMain.pushEvent(eventName, evtAttributes);
            }
        }).start();
    }

    // Generic event sent on a background thread
    public static void genericEvent(WeakReference<Context> context, HashMap<String, Object> attributes, String eventName) {
        new Thread(() -> {
            // Unlike the instance methods, exceptions here are caught and sent to Crashlytics
            // instead of ending the thread uncaught.
            try {
                CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
                if (cleverTapMain != null) {
                    // The caller's map is passed here without a copy, so it should not be changed
                    // after this call.
                    cleverTapMain.pushEvent(eventName, attributes);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }).start();
    }

    /*
    ___________________CLEVERTAP CUSTOM EVENTS FOR GOOGLE ANALYTICS__________________
     */

    // Custom Add To Cart Event for CleverTap Google Analytics Equivalent Events
    public void eventAddedToCart(WeakReference<Context> context, String itemId, String itemName, String itemVariant, String itemCategory, Double itemPrice, Double itemQuantity, String screenName, String itemBrand) {
        // The boxed Double price and quantity are stored as given, so null values go into the map
        // unchanged.
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
            eventAttributes.put("item_id", itemId);
            eventAttributes.put("item_name", itemName);
            eventAttributes.put("item_variant", itemVariant);
            eventAttributes.put("item_category", itemCategory);
            eventAttributes.put("item_price", itemPrice);
            eventAttributes.put("item_quantity", itemQuantity);
            eventAttributes.put("screen_name", screenName);
            // Currency is fixed to INR and prices are not converted.
            eventAttributes.put("currency", "INR");
            eventAttributes.put("item_brand", itemBrand);
            if (cleverTapMain != null) {
                cleverTapMain.pushEvent("add_to_cart", eventAttributes);
            }
        }).start();
    }

    // Custom Remove From Cart Event for CleverTap Google Analytics Equivalent Events
    public void eventRemovedFromCart(WeakReference<Context> context, String itemId, String itemName, String itemVariant, String itemCategory, Double itemPrice, Double itemQuantity, String screenName, String itemBrand) {
        // Builds the same nine attributes as eventAddedToCart and differs only in the event name
        // pushed.
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
            eventAttributes.put("item_id", itemId);
            eventAttributes.put("item_name", itemName);
            eventAttributes.put("item_variant", itemVariant);
            eventAttributes.put("item_category", itemCategory);
            eventAttributes.put("item_price", itemPrice);
            eventAttributes.put("item_quantity", itemQuantity);
            eventAttributes.put("screen_name", screenName);
            eventAttributes.put("currency", "INR");
            eventAttributes.put("item_brand", itemBrand);
            if (cleverTapMain != null) {
                cleverTapMain.pushEvent("remove_from_cart", eventAttributes);
            }
        }).start();
    }

    // Custom Purchase Event for CleverTap Google Analytics Equivalent Events
    // items -> List of item Bundles
    public void eventPurchased(WeakReference<Context> context, double transactionAmount,
                               int discountAmountAvailed, String transactionID, ArrayList<Bundle> items,
                               String category, double taxAmount, String couponCode, int value, int creditsDebited, float discountAmount) {
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            //Additional Params
            HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
            eventAttributes.put("Amount", transactionAmount);
            eventAttributes.put("currency", "INR");
            eventAttributes.put("quantity", discountAmountAvailed);
            eventAttributes.put("Charged ID", transactionID);
            eventAttributes.put("coupon_code", couponCode);
            eventAttributes.put("tax_amount", taxAmount);
            eventAttributes.put("brand", category);
            // outlet_id, discount_amount and credits_debited are sent as strings, e.g. a value of
            // 12 becomes "12" and a discount of 5.5f becomes "5.5".
            eventAttributes.put("outlet_id", String.valueOf(value));
            eventAttributes.put("discount_amount", String.valueOf(discountAmount));
            eventAttributes.put("credits_debited", String.valueOf(creditsDebited));
            ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
            // Each Bundle becomes one item map for the charged event; a null items list throws
            // inside the thread, and missing keys give null strings or a 0.0 price, since
            // Bundle.getDouble defaults to 0.0.
            for (Bundle bundle : items) {
                HashMap<String, Object> eventAttributeItems = new HashMap<>();
                eventAttributeItems.put("item_name", bundle.getString("item_name"));
                eventAttributeItems.put("item_id", bundle.getString("item_id"));
                // Quantity is read from the Bundle key quantity as a String, so a Bundle that
                // stored it as a number yields null here.
                eventAttributeItems.put("item_quantity", bundle.getString("quantity"));
                eventAttributeItems.put("item_brand", bundle.getString("item_brand"));
                eventAttributeItems.put("item_price", bundle.getDouble("price"));
                itemList.add(eventAttributeItems);
            }
            if (cleverTapMain != null) {
                // pushChargedEvent is CleverTap's purchase call, which takes the order details and
                // the item list as separate arguments.
                cleverTapMain.pushChargedEvent(eventAttributes, itemList);
            }
        }).start();
    }

    // Generic Event Purchase
    public static void eventPurchased(Context context, HashMap<String, Object> attributes) {
        // Takes a strong Context rather than a WeakReference, so the Context stays reachable until
        // the thread has run.
        new Thread(() -> {
            try {
                CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context);
                if (cleverTapMain != null) {
                    // No item list is sent, so any item data must already be inside attributes.
                    cleverTapMain.pushChargedEvent(attributes, null);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }).start();
    }

    // Custom Purchase Event for CleverTap Google Analytics Equivalent Events for 8PASS
    // items -> List of Items
    public void eventPurchasedPass(WeakReference<Context> context, double transactionAmount,
                                   int discountAmountAvailed, String transactionID, ArrayList<Bundle> items,
                                   String category, double taxAmount, String couponCode) {
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            //Additional Params
            HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
            eventAttributes.put("Amount", transactionAmount);
            eventAttributes.put("currency", "INR");
            eventAttributes.put("quantity", discountAmountAvailed);
            eventAttributes.put("Charged ID", transactionID);
            eventAttributes.put("coupon_code", couponCode);
            eventAttributes.put("tax_amount", taxAmount);
            eventAttributes.put("brand", category);

            // Items are flattened into numbered keys starting at 1, e.g. two Bundles produce
            // item_name_1 and item_name_2 with matching id, quantity, brand and price keys; an
            // empty list adds none.
            for (int i = 0; i < items.size(); i++) {
                eventAttributes.put("item_name_" + (i + 1), items.get(i).getString("item_name"));
                eventAttributes.put("item_id_" + (i + 1), items.get(i).getString("item_id"));
                eventAttributes.put("item_quantity_" + (i + 1), items.get(i).getString("quantity"));
                eventAttributes.put("item_brand_" + (i + 1), items.get(i).getString("item_brand"));
                eventAttributes.put("item_price_" + (i + 1), items.get(i).getDouble("price"));
            }
            if (cleverTapMain != null) {
                // This is a plain event, not a charged event, so the flattened items travel only
                // as attributes.
                cleverTapMain.pushEvent("ecommerce_purchase_8pass", eventAttributes);
            }
        }).start();
    }

    // Custom Purchase Event for CleverTap Google Analytics Equivalent Events to track User Acquisition Revenue
    // items -> List of item Bundles
    public void eventUserAcquisition(WeakReference<Context> context, double transactionAmount,
                                     int discountAmountAvailed, String transactionID, ArrayList<Bundle> items,
                                     String category, double taxAmount, String couponCode) {
        // Builds the same attributes as eventPurchasedPass and differs only in the event name
        // pushed.
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            //Additional Params
            HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
            eventAttributes.put("Amount", transactionAmount);
            eventAttributes.put("currency", "INR");
            eventAttributes.put("quantity", discountAmountAvailed);
            eventAttributes.put("Charged ID", transactionID);
            eventAttributes.put("coupon_code", couponCode);
            eventAttributes.put("tax_amount", taxAmount);
            eventAttributes.put("brand", category);

            for (int i = 0; i < items.size(); i++) {
                eventAttributes.put("item_name_" + (i + 1), items.get(i).getString("item_name"));
                eventAttributes.put("item_id_" + (i + 1), items.get(i).getString("item_id"));
                eventAttributes.put("item_quantity_" + (i + 1), items.get(i).getString("quantity"));
                eventAttributes.put("item_brand_" + (i + 1), items.get(i).getString("item_brand"));
                eventAttributes.put("item_price_" + (i + 1), items.get(i).getDouble("price"));
            }
            if (cleverTapMain != null) {
                cleverTapMain.pushEvent("user_acquisition", eventAttributes);
            }
        }).start();
    }

    // Custom Initiate Checkout Event for CleverTap Google Analytics Equivalent Events
    // items -> List of item Bundles
    public void eventInitiateCheckout(WeakReference<Context> context, String screenName, int productQuantity,
                                      double totalCost, ArrayList<Bundle> items, String category, String couponCode, double taxAmount, double discount) {
        new Thread(() -> {
            CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context.get());
            HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
            eventAttributes.put("Amount", totalCost);
            eventAttributes.put("currency", "INR");
            eventAttributes.put("quantity", productQuantity);
            eventAttributes.put("brand", category);
            eventAttributes.put("coupon_code", couponCode);
            eventAttributes.put("tax_amount", taxAmount);
            eventAttributes.put("discount", discount);


            // Unlike the purchase methods, the numbered item keys carry the category and the
            // achievement_id value but no price.
            for (int i = 0; i < items.size(); i++) {
                eventAttributes.put("item_name_" + (i + 1), items.get(i).getString("item_name"));
                eventAttributes.put("item_id_" + (i + 1), items.get(i).getString("item_id"));
                eventAttributes.put("item_quantity_" + (i + 1), items.get(i).getString("quantity"));
                eventAttributes.put("item_brand_" + (i + 1), items.get(i).getString("item_brand"));
                eventAttributes.put("item_category_" + (i + 1), items.get(i).getString("item_category"));
                eventAttributes.put("item_comparable_ids_" + (i + 1), items.get(i).getString("achievement_id"));
            }
            if (cleverTapMain != null) {
                // Switching on a null screenName throws a NullPointerException in the thread, and
                // any name other than the three cases pushes nothing.
                switch (screenName) {
                    case "cart":
                        SOutlet outlet = Util.getSavedOutlet(context.get());
                        // The saved outlet's brand id is preferred, and category is the fallback
                        // when no outlet is saved.
                        eventAttributes.put("menu_brand", outlet != null ? outlet.getBrand_id() : category);
                        cleverTapMain.pushEvent("initiate_cart", eventAttributes);
                        break;
                    case "landing":
                        SOutlet outlet1 = Util.getSavedOutlet(context.get());
                        // The landing case sets a fixed screen name and stores the brand under
                        // category_brand instead of menu_brand.
                        eventAttributes.put("screen_name", "ec_landing_page");
                        eventAttributes.put("category_brand", outlet1 != null ? outlet1.getBrand_id() : category);
                        cleverTapMain.pushEvent("cart_redirection", eventAttributes);
                        break;
                    case "Make Payment":
                        // Make Payment sends the shared attributes with no outlet lookup.
                        cleverTapMain.pushEvent("initiate_purchase", eventAttributes);
                        break;
                }
            }
        }).start();
    }

    // Custom Checkout Event for CleverTap Google Analytics Equivalent Events
    public void eventCheckout(WeakReference<Context> context, double amountPayable, int productQuantity,
                              String couponCode, double taxAmount, String paymentMethodName, int virtualCurrency,
                              boolean isPaidByMoney, boolean isVirtualCurrencyUsed, int achievementPoints, ArrayList<Bundle> items, String category) {
        // The argument order passed to checkoutEvent puts category before items, which differs from
        // this method's own parameter order.
        Runnable sendCheckoutEvent = () -> checkoutEvent(context, amountPayable, productQuantity, couponCode, taxAmount, paymentMethodName, virtualCurrency,
                isPaidByMoney, isVirtualCurrencyUsed, achievementPoints, category, items);
        // checkoutEvent does its work synchronously, so this thread is what keeps the checkout
        // push off the caller's thread.
        new Thread(sendCheckoutEvent).start();
    }

    //  CUSTOM CLEVERTAP _ FOR _ EVENTS
    public static void logCustomEvent(Context context, String eventName, HashMap<String, Object> attributes) {
        // Runs on the calling thread with no exception handling, so any failure reaches the
        // caller.
        CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance(context);
        if (cleverTapMain != null) {
            cleverTapMain.pushEvent(eventName, attributes);
        }
    }

    /**
     * Takes a raw WeakReference and a raw ArrayList, so the referent must be a Context and each
     * element a Bundle, or a ClassCastException occurs when they are read; called directly, it
     * runs on the caller's thread.
     */
    public static void checkoutEvent(WeakReference context, double amountPayable, int productQuantity, String couponCode, double taxAmount, String paymentMethodName, int virtualCurrency, boolean isPaidByMoney, boolean isVirtualCurrencyUsed, int achievementPoints, String category, ArrayList items) {
        sendCheckoutEvent(context, amountPayable, productQuantity, couponCode, taxAmount, paymentMethodName, virtualCurrency,
                isPaidByMoney, isVirtualCurrencyUsed, achievementPoints, category, items);
    }

    private static void sendCheckoutEvent(WeakReference context, double amountPayable, int productQuantity,
                                          String couponCode, double taxAmount, String paymentMethodName, int virtualCurrency,
                                          boolean isPaidByMoney, boolean isVirtualCurrencyUsed, int achievementPoints, String category, ArrayList<Bundle> items) {
        // The weak referent is cast to Context, and a cleared reference yields null here.
        CleverTapAPI cleverTapMain = CleverTapAPI.getDefaultInstance((Context) context.get());
        HashMap<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("amount", amountPayable);
        eventAttributes.put("currency", "INR");
        eventAttributes.put("quantity", productQuantity);
        eventAttributes.put("coupon_code", couponCode);
        eventAttributes.put("tax_amount", taxAmount);
        eventAttributes.put("payment_method", paymentMethodName);
        eventAttributes.put("virtual_currency_value", virtualCurrency);
        eventAttributes.put("pay_on_delivery", isPaidByMoney);
        eventAttributes.put("is_virtual_currency_value_used", isVirtualCurrencyUsed);
        eventAttributes.put("step_count", achievementPoints);
        eventAttributes.put("brand", category);
        // Items are flattened into 1-based numbered keys the same way as in the purchase events,
        // including price.
        for (int i = 0; i < items.size(); i++) {
            eventAttributes.put("item_name_" + (i + 1), items.get(i).getString("item_name"));
            eventAttributes.put("item_id_" + (i + 1), items.get(i).getString("item_id"));
            eventAttributes.put("item_quantity_" + (i + 1), items.get(i).getString("quantity"));
            eventAttributes.put("item_brand_" + (i + 1), items.get(i).getString("item_brand"));
            eventAttributes.put("item_price_" + (i + 1), items.get(i).getDouble("price"));
        }
        if (cleverTapMain != null) {
            // Pushed as add_payment_info only when a CleverTap instance is available.
            cleverTapMain.pushEvent("add_payment_info", eventAttributes);
        }
    }

}
