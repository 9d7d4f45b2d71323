/*
 * Turns app actions such as sign-up, login, cart changes, checkout, purchase, refund, coupon use
 * and payment failure into Firebase Analytics events through static helpers, most of which pack
 * their arguments into a Bundle under fixed keys and call logEvent. The FirebaseAnalytics instance
 * they take can come from getInstance, which also turns collection on and sets a user property.
 * genericEvent and logCustomEvent fetch an instance themselves. Shared state is limited to the
 * static tag, key and brand strings. Helpers that take amounts, quantities or ids as strings parse
 * them, so non-numeric input throws before anything is logged.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.ponchopayments.models.PaymentResponse;
import com.galtatia.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsEvents {

    /**
     * Log tag built once by LogUtils from the simple class name; only the verbose cart messages
     * use it.
     */
    private static String TAG = LogUtils.makeLogTag(FirebaseAnalyticsEvents.class.getSimpleName());
    /**
     * Value logged as ITEM_BRAND on the add-to-cart and remove-from-cart events; it is built at
     * class load by upper-casing a one-letter prefix and appending the rest.
     */
    private static String brandName = "e".toUpperCase() + "atclub";
    /**
     * Bundle key, not a value: the cart helpers have a parameter of the same name that shadows
     * this field, which is why they reach it as FirebaseAnalyticsEvents.customEventCategory.
     */
    private static String customEventCategory = "customEventCategory";
    /**
     * Bundle key for the cart action. eventAddedToCart shadows it with a parameter and qualifies
     * it with the class name; eventRemovedFromCart does not shadow it, so there the bare name
     * means this key.
     */
    private static String customEventAction = "customEventAction";

    /**
     * pass the context
     *
     * @param context ; context
     * @return firebase analytics instance
     * setting:
     * 1. collection enabled
     * 2.  userProperty
     */
    public static FirebaseAnalytics getInstance(Context context) {
        // FirebaseAnalytics.getInstance returns the process-wide instance, so the settings below
        // affect every holder of it, not just this caller.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Re-applied on every call, so collection is switched back on even if other code disabled
        // it earlier.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // Sets the user property Food to the app_name string resource; Firebase attaches user
        // properties to events logged afterwards.
        firebaseAnalytics.setUserProperty( "Food", context.getString(R.string.app_name));
        return firebaseAnalytics;
    }

    /**
     * Logs the standard SIGN_UP event with the method under METHOD and the outcome under a custom
     * status key; eventLogin below does the same for LOGIN.
     */
    public static void eventRegistration(FirebaseAnalytics firebaseAnalytics, String registrationMethod,
                                         String registrationStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, registrationMethod);
        bundle.putString("status", registrationStatus);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    public static void eventLogin(FirebaseAnalytics firebaseAnalytics, String loginMethod,
                                  String loginStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, loginMethod);
        bundle.putString("status", loginStatus);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * Logs a custom sign_out event carrying the email and phone number as string parameters.
     */
    public static void eventSignOut(FirebaseAnalytics firebaseAnalytics, String emailId,
                                  String mobileNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("email_id", emailId);
        bundle.putString("phone_number", mobileNumber);
        firebaseAnalytics.logEvent("sign_out", bundle);
    }

    /**
     * Logs every map entry as a string parameter of the event.
     *
     * @param firebaseAnalytics FirebaseAnalytics instance
     * @param eventName         event name
     * @param map               event key value
     */
    public static void eventToTrackUserBehaviour(FirebaseAnalytics firebaseAnalytics, String eventName, HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        // HashMap iteration order is unspecified but does not matter because Bundle keys are
        // unordered; an empty map still logs the event, just with no parameters.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        firebaseAnalytics.logEvent(eventName, bundle);

    }

    /**
     * Logs BEGIN_CHECKOUT with the int amount widened to double under both price and value, e.g.
     * amount 250 gives 250.0 for each, and quantity widened to long; the product Bundles go under
     * items and the customer type under brand.
     */
    public static void eventInitiateCheckout(FirebaseAnalytics firebaseAnalytics, int quantity, int amount,
                                             ArrayList<Bundle> products, String screenName, String coustomerType, String couponCode) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putParcelableArrayList("items", products);
        bundle.putDouble("price", amount);
        bundle.putDouble("value", amount);
        bundle.putString("screenName", screenName);
        bundle.putString("brand", coustomerType);
        bundle.putString("coupon_code", couponCode);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);

    }

    /**
     * Like eventInitiateCheckout but logs the custom initiate_cart event, puts the products under
     * purchase_items instead of items, adds amount as a third copy of the total, and carries no
     * coupon code.
     */
    public static void eventInitiateCartCheckout(FirebaseAnalytics firebaseAnalytics, int quantity, int amount,
                                             ArrayList<Bundle> products, String screenName, String coustomerType) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", "INR");
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putParcelableArrayList("purchase_items", products);
        bundle.putDouble("price", amount);
        bundle.putDouble("amount", amount);
        bundle.putDouble("value", amount);
        bundle.putString("screenName", screenName);
        bundle.putString("brand", coustomerType);

        firebaseAnalytics.logEvent("initiate_cart", bundle);

    }

    /**
     * String-based checkout overload: item and amount are parsed with Long.valueOf and
     * Double.valueOf, so a null or non-numeric string throws before logEvent runs; e.g. item "3"
     * and amount "499.5" give quantity 3 and value and price 499.5. It logs ADD_PAYMENT_INFO, the
     * same event as the typed overload further down.
     */
    public static void eventCheckout(FirebaseAnalytics firebaseAnalytics, String item, String amount,
                                     String transactionId, String virtualCurrency, String isOfferApplied,
                                     boolean payOnDelivery) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(item));
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, transactionId);
        bundle.putInt(FirebaseAnalytics.Param.INDEX, 1);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.valueOf(amount));
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.valueOf(amount));
        // Only a case-insensitive match of true maps to "1"; any other text, including empty, maps
        // to "0". A null virtualCurrency throws NullPointerException here.
        if (virtualCurrency.equalsIgnoreCase("true")) {
            bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "1");
        } else {
            bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "0");
        }
        // The flag is stored as the text true or false, whereas the typed overload stores a real
        // boolean under the same key.
        bundle.putString("pay_on_delivery",Boolean.toString(payOnDelivery));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);

    }

    /**
     * Logs dont_keep_activities with both flags as booleans plus the customer id and the payment
     * option code.
     */
    public static void eventDontKeepActivities(FirebaseAnalytics firebaseAnalytics, boolean enabled, boolean opened,String paymentCode,int customerId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled", enabled);
        bundle.putBoolean("system_settings_opened", opened);
        bundle.putInt("customer_id", customerId);
        bundle.putString("payment_option_code", paymentCode);
        firebaseAnalytics.logEvent("dont_keep_activities", bundle);
    }

    /**
     * Deprecated!!!
     *
     * @param firebaseAnalytics
     * @param couponCode
     * @param amount
     * @param taxableAmount
     * @param orderId
     */
    @Deprecated
    public static void eventEcommercePurchase(FirebaseAnalytics firebaseAnalytics, String couponCode, String amount,
                                              String taxableAmount, String orderId) {
        // All three amounts are parsed from strings, so each must be numeric; amount fills both
        // VALUE and PRICE, and SHIPPING is always logged as 0.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.valueOf(amount));
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.valueOf(amount));
        bundle.putDouble(FirebaseAnalytics.Param.TAX, Double.valueOf(taxableAmount));
        bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, 0);
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);

    }

    public static void eventApplyCoupon(FirebaseAnalytics firebaseAnalytics, String couponAction, String bundleData,
                                        String couponAmount, String availableBox8Money, boolean isCouponApplied) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon", couponAction);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        // couponAmount is parsed with Double.valueOf, so null or non-numeric text throws and the
        // select_promotion event is not logged.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.valueOf(couponAmount));
        bundle.putString("box8MoneyUsed", availableBox8Money);
        // bundleData lands under exactly one of two keys, coupon_applied when the flag is true and
        // coupon_removed otherwise, so a consumer tells the action apart by which key is present.
        if (isCouponApplied) {
            bundle.putString("coupon_applied", bundleData);
        } else {
            bundle.putString("coupon_removed", bundleData);
        }
        firebaseAnalytics.logEvent("select_promotion", bundle);
    }

    public static void eventOrderCancel(FirebaseAnalytics firebaseAnalytics,
                                        String transactionId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        firebaseAnalytics.logEvent("order_cancel", bundle);
    }

    public static void eventPurchaseRefund(FirebaseAnalytics firebaseAnalytics,
                                           String refundTxId, String refundAmount) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        // refundAmount is parsed with Double.valueOf, e.g. "120.50" becomes 120.5; unparseable
        // text throws and nothing is logged.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.valueOf(refundAmount));
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, refundTxId);
        firebaseAnalytics.logEvent("refund", bundle);
    }

    /**
     * when hits on Notifications.
     *
     * @param firebaseAnalytics
     * @param message
     * @param offerCode
     */
    public static void eventNotificationService(FirebaseAnalytics firebaseAnalytics, String message,
                                                String offerCode) {
        Bundle bundle = new Bundle();
        bundle.putString("response_code", message);
        bundle.putString("responseMessage", offerCode);
        firebaseAnalytics.logEvent("notification_service", bundle);
    }

    /**
     * on Opt in and out for SMS.
     *
     * @param firebaseAnalytics
     * @param optSMS
     */
    public static void eventOptForProvideSms(FirebaseAnalytics firebaseAnalytics, int optSMS) {
        Bundle bundle = new Bundle();
        bundle.putInt("sms_permission_status", optSMS);
        firebaseAnalytics.logEvent("sms_permission", bundle);
    }

    /**
     * Builds the event parameters flat in bundleItems: currency INR, quantity and id parsed as
     * longs, and the position string parsed as a double into PRICE, item_price and VALUE; e.g.
     * quantity "2", id "15", position "180" give 2, 15 and 180.0. Any unparseable numeric string
     * throws before logging.
     */
    public static void eventRemovedFromCart(FirebaseAnalytics firebaseAnalytics,
                                            String quantity, String itemName, String position, String itemCategory,
                                            String id, String variant, String screenName, String customEventCategory,String customEventAcion) {
        Bundle bundleItems = new Bundle();
        bundleItems.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundleItems.putLong("item_quantity", Long.parseLong(quantity));
        bundleItems.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundleItems.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundleItems.putLong(FirebaseAnalytics.Param.ITEM_ID, Long.parseLong(id));

        bundleItems.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(position));
        bundleItems.putDouble("item_price", Double.parseDouble(position));
        bundleItems.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(position));

        bundleItems.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant);
        bundleItems.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundleItems.putString(FirebaseAnalytics.Param.ITEM_BRAND, brandName);
        bundleItems.putString(FirebaseAnalyticsEvents.customEventCategory,customEventCategory);
        // Here the action value is always the literal Remove.
        bundleItems.putString(customEventAction,"Remove");

        // Verbose trace of the item name, tagged with TAG.
        LogUtils.verbose(TAG,"Removed: " + itemName);

        Bundle bundle = new Bundle();
        bundle.putBundle("items", bundleItems);
        firebaseAnalytics.logEvent("remove_from_cart", bundleItems);
    }

    /**
     * Same parameter layout as eventRemovedFromCart, but the price string feeds PRICE, item_price
     * and VALUE, the caller's action is logged, and the event is add_to_cart; quantity and id must
     * parse as longs.
     */
    public static void eventAddedToCart(FirebaseAnalytics firebaseAnalytics, String quantity, String itemName,
                                        String price, String itemCategory, String id, String variant,
                                        String screenName, String customEventCategory,String customEventAction) {
        Bundle bundleItems = new Bundle();
        bundleItems.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundleItems.putLong("item_quantity", Long.parseLong(quantity));
        bundleItems.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundleItems.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        bundleItems.putLong(FirebaseAnalytics.Param.ITEM_ID, Long.parseLong(id));

        bundleItems.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(price));
        bundleItems.putDouble("item_price", Double.parseDouble(price));
        bundleItems.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(price));

        bundleItems.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant);
        bundleItems.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundleItems.putString(FirebaseAnalytics.Param.ITEM_BRAND, brandName);
        bundleItems.putString(FirebaseAnalyticsEvents.customEventCategory,customEventCategory);
        bundleItems.putString(FirebaseAnalyticsEvents.customEventAction,customEventAction);

        LogUtils.verbose(TAG,"added: " + itemName);
        Bundle bundle = new Bundle();
        bundle.putBundle("items", bundleItems);
        firebaseAnalytics.logEvent("add_to_cart", bundleItems);
    }

    /**
     * Typed overload of eventCheckout that also logs ADD_PAYMENT_INFO: orderId goes under INDEX,
     * boxEightCash is a boolean under VIRTUAL_CURRENCY_NAME, totalPassAmount is widened to double
     * under virtual_currency_value, and pay_on_delivery is a real boolean. Nothing is parsed, so
     * it cannot throw on bad numbers the way the string overload can.
     */
    public static void eventCheckout(FirebaseAnalytics firebaseAnalytics,int quantity,double amount,
                                     String mode,double taxableAmount, boolean boxEightCash,int totalPassAmount,
                                     ArrayList<Bundle> products,boolean paymentTye,String couponCode,
                                     long orderId,String screenName,String coustomerType) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", products);
        bundle.putLong(FirebaseAnalytics.Param.INDEX, orderId);
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, mode);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        bundle.putDouble("amount", amount);
        bundle.putString("currency", "INR");
        bundle.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        bundle.putDouble(FirebaseAnalytics.Param.TAX, taxableAmount);
        bundle.putString("screenName",screenName);
        bundle.putString("brand",coustomerType);
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putBoolean(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, boxEightCash);
        bundle.putDouble("virtual_currency_value", totalPassAmount);
        bundle.putBoolean("pay_on_delivery",paymentTye);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);

    }

    /**
     * Logs the standard PURCHASE event; the total fills VALUE and PRICE, the customer type is
     * written twice (ITEM_BRAND and brand), and screenName is fixed to Order Confirmation.
     */
    public static void eventPurchased(FirebaseAnalytics firebaseAnalytics, int quantity, double amount,
                                      String txId, double taxableAmount,
                                      String couponCode, ArrayList<Bundle> products, String customerType) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, products);
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, txId);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, amount);
        bundle.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        bundle.putDouble(FirebaseAnalytics.Param.TAX, taxableAmount);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, customerType);
        bundle.putString("brand", customerType);
        bundle.putString("screenName","Order Confirmation");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);

    }

    /**
     * Same payload as eventPurchased without ITEM_BRAND, logged under the custom name
     * ecommerce_purchase_8pass.
     */
    public static void eventPurchased8Pass(FirebaseAnalytics firebaseAnalytics, double amount, String txId,
                                           double taxableAmount, String couponCode, ArrayList<Bundle> products,
                                           int quantity, String customerType) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, products);
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, txId);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, amount);
        bundle.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        bundle.putDouble(FirebaseAnalytics.Param.TAX, taxableAmount);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putString("brand", customerType);
        bundle.putString("screenName","Order Confirmation");
        firebaseAnalytics.logEvent("ecommerce_purchase_8pass", bundle);

    }

    /**
     * Logs user_acquisition with the purchase total, items, coupon and tax but no quantity or
     * brand.
     */
    public static void eventUserAcquisition(FirebaseAnalytics firebaseAnalytics, double amount, String txId,
                                            double taxableAmount, String couponCode, ArrayList<Bundle> products) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, products);
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, txId);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, amount);
        bundle.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        bundle.putDouble(FirebaseAnalytics.Param.TAX, taxableAmount);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        bundle.putString("screenName","Order Confirmation");
        firebaseAnalytics.logEvent("user_acquisition", bundle);

    }

    /**
     * food preference true for veg, false for non veg.
     */
    public static void eventFoodPreferenceSelected(FirebaseAnalytics firebaseAnalytics, boolean foodPreferenceSelected) {
        // Sets a user property rather than logging an event, so the last choice rides along on
        // later events until it is changed.
        if (foodPreferenceSelected) {
            firebaseAnalytics.setUserProperty("food_preference", "veg");
        } else {
            firebaseAnalytics.setUserProperty("food_preference", "non-veg");
        }
    }

    public static void eventPaymentFailure(FirebaseAnalytics firebaseAnalytics,
                                           PaymentResponse paymentResponse, String paymentCode) {
        Bundle bundle = new Bundle();
        // paymentResponse and its status are both dereferenced, so neither may be null; the status
        // code is stored as a long under error_code.
        bundle.putString("payment_name", paymentResponse.getPaymentName());
        bundle.putString("payment_option_code", paymentCode);
        bundle.putLong("error_code", paymentResponse.getStatus().getStatusCode());
        firebaseAnalytics.logEvent("payment_failure", bundle);
    }

    public static void genericEvent(WeakReference<Context> context, Bundle bundle, String eventName) {
        // Starts a new thread per call, so the caller returns at once and the event is logged
        // asynchronously. The instance comes from this class's getInstance, which also re-enables
        // collection and resets the Food property. Any exception in the thread is caught and
        // reported to Crashlytics instead of escaping.
        new Thread(() -> {
            try {
                FirebaseAnalyticsEvents.getInstance(context.get()).logEvent(eventName, bundle);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }).start();
    }

    public static void gamesStatus(FirebaseAnalytics firebaseAnalytics,
                                                String eatgamesOption) {
        String status;
        // Empty option text means not_selected and anything else means selected, e.g. "" gives
        // not_selected; a null option throws NullPointerException.
        if(eatgamesOption.isEmpty()){
            status = "not_selected";
        }else{
            status = "selected";
        }

        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        firebaseAnalytics.logEvent("eatclub_games_option_status", bundle);
    }

    public static void recyclerViewHolderFailure(FirebaseAnalytics firebaseAnalytics,String screenName,String adapterName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("adapter_name", adapterName);
        firebaseAnalytics.logEvent("failed_to_recycle_view", bundle);
    }

    /**
     * compatibilityStatus is a boxed Boolean unboxed for putBoolean, so null throws
     * NullPointerException.
     */
    public static void bottomsheetDeviceCompatibility(FirebaseAnalytics firebaseAnalytics,String screenName, Boolean compatibilityStatus,String featureName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screenName);
        bundle.putString("feature_name", featureName);
        bundle.putBoolean("device_compatible",compatibilityStatus);
        firebaseAnalytics.logEvent("bottomsheet_device_compatibility", bundle);
    }

    public static void logCustomEvent(Context context, String eventName, Bundle bundle) {
        // Calls FirebaseAnalytics.getInstance directly rather than this class's getInstance, so
        // collection is not re-enabled and the Food user property is not set here.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
