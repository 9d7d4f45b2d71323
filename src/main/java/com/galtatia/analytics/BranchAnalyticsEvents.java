/*
 * Declares hooks for commerce events: cart additions and removals, user acquisition, checkout
 * start, checkout, purchase and pass purchase. Each takes a Context and the event's values, with
 * product details passed as a list of Bundles. Every method body is empty, so a call returns
 * without recording anything, and the static fields are set once when the class loads.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class BranchAnalyticsEvents {

    private static String customEventCategory = "customEventCategory";
    /**
     * Starts empty, so the append in the static block leaves a single lowercase letter that is
     * then uppercased.
     */
    private static String brandName ="";


    static {
        customEventCategory = "customEventCategory";//TODO Change custom event category
        brandName += "e";
        // Uppercases the one-letter prefix and joins it with a fixed suffix to form the stored
        // brand name.
        String prefix = brandName.toUpperCase();
        String suffix = "atclub";
        brandName = prefix.concat(suffix);
    }

    /**
     * The brandName parameter hides the static field of the same name inside this method.
     */
    public void eventAddedToCart(Context context, String label, String category, String sku,
                                 String brandName, Double value, Double quantity, String currency,
                                 String source) {
    }

    public void eventRemovedFromCart(Context context, String label, String category, String sku,
                                     String brandName, Double value, Double quantity, String currency,
                                     String source) {
    }

    public void eventUserAcquisition(Context context, double totalRevenue, String source,
                                     double deliveryCost, String checkoutTransactionId,
                                     ArrayList<Bundle> productEventMap) {

    }

    public void eventInitiateCheckout(Context context, int totalItems, int numDistinctItems,
                                      ArrayList<Bundle> productEventMap, String grandRevenue) {
    }

    public void eventCheckout(Context context, int totalItems, double grandRevenue,
                              String couponCode, double deliveryCost, boolean is_cod,
                              int numDistinctItems, ArrayList<Bundle> productEventMap,
                              boolean is_pre_order, String deliveryTime, long customerId,
                              String customerName) {

    }

    public void eventPurchased(Context context, int totalItems, double grandRevenue,
                               String couponCode, double deliveryCost, String is_cod,
                               ArrayList<Bundle> productEventMap) {

    }

    public void eventPurchasedPass(Context context, double grandRevenue, String couponCode,
                                   double deliveryCost, String passDay, ArrayList<Bundle> productEventMap) {

    }


}
