/*
 * Sends Facebook app events for add to cart and checkout. Callers get a logger from getInstance
 * and pass it to eventAddedToCart or the first eventCheckout. Both fill a Bundle with standard
 * parameters, tag amounts as INR and turn price strings into numbers through amount. The Bundle
 * form of eventCheckout skips all of that: it logs a purchase event through a new logger.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

/**
 * The app's Facebook app events: add to cart and checkout, logged through AppEventsLogger.
 */
public class FacebookAnalytics {

    /**
     * Used as a plain parameter string and also as the ISO code that Currency.getInstance must
     * accept in eventCheckout.
     */
    private static final String CURRENCY = "INR";

    public static AppEventsLogger getInstance(Context context) {
        return AppEventsLogger.newLogger(context);
    }

    public static void eventAddedToCart(AppEventsLogger logger, String contentId, String contentType, int quantity,
                                        String price, String description) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, quantity);
        parameters.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, amount(price), parameters);
    }

    public static void eventCheckout(Context context, AppEventsLogger logger, int itemsCount, String totalPayable,
                                     String contentType, boolean creditsUsed, String[] productIds, String discountType) {
        Bundle parameters = new Bundle();
        parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, itemsCount);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        // Arrays.toString packs all ids into one string, so ids 12 and 15 arrive as "[12, 15]" and
        // a null array arrives as "null".
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, Arrays.toString(productIds));
        parameters.putString(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, creditsUsed ? "1" : "0");
        parameters.putString("discount_type", discountType);
        logger.logPurchase(BigDecimal.valueOf(amount(totalPayable)), Currency.getInstance(CURRENCY), parameters);
    }

    /**
     * Logs the caller's parameters exactly as given, with no amount or currency, and creates a new
     * logger on every call.
     */
    public static void eventCheckout(Context context, Bundle parameters) {
        getInstance(context).logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, parameters);
    }

    /**
     * Keeps only digits and dots before parsing, so "Rs 1,299.50" becomes 1299.5. An empty result,
     * a second dot or a null price throws inside the try and gives 0.
     */
    private static double amount(String price) {
        try {
            return Double.parseDouble(price.replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
