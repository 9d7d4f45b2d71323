/*
 * Declares analytics hooks for sign-up, login, checkout, product and crash events whose bodies are
 * all empty, so every call returns at once without recording anything.
 */
package com.galtatia.analytics;

import com.galtatia.models.outlet.Product;

public class FabricAnalytics {

    public static void eventSignUp(String method, boolean success) {
    }

    public static void eventAppShortcuts(String shortcut) {

    }

    /**
     * The items array is never read, so null or empty arrays are accepted.
     */
    public static void eventTransactionSuccess(Product[] items) {

    }

    public static void eventLogin(String method, boolean success) {

    }

    public static void eventCheckout(String cartValue, int noOfItems) {

    }

    public static void eventAddProduct(String productItem, String productItemName, String productItemCategory, String productItemPrice) {

    }

    /**
     * Crash details passed here are discarded and nothing is logged.
     */
    public static void eventCrashCatch(String name, String message) {

    }

    public static void eventAddProductInUpsell(String productItemID, String productItemName, String productItemCategory) {
    }

    public static void eventRemoveProductInUpsell(String productItem, String productItemName, String productItemCategory) {
    }

    public static void eventAddProductInFavourite(String productItem, String productItemName, String productItemPrice) {
    }
}
