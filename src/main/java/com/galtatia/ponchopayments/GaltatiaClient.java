/*
 * Keeps the payment module's process-wide settings in static fields: the base endpoint, the Paytm
 * endpoint, a UTM query string and a JS-checkout flag. Other code reads these through the static
 * getters, and the setters can replace them at any time, so each change is seen by every later
 * caller in the process. The class also passes UI colours, drawables and font names to
 * UIConstants. It starts PhonePe SDK initialisation on a background thread and looks up the
 * installed version code of other apps.
 */
package com.galtatia.ponchopayments;

import android.content.Context;
import android.content.pm.PackageManager;

import com.phonepe.intent.sdk.api.PhonePe;
import com.galtatia.ponchopayments.utils.FontHelper;
import com.galtatia.ponchopayments.utils.UIConstants;

public class GaltatiaClient {

    /**
     * Set once from getDefaultBaseURL when the class loads, and replaced only by setBaseURL.
     */
    private static String baseUrl = getDefaultBaseURL();
    private static String paytmUrl = "https://secure.paytmpayments.com/";
    private static String utmQuery = "";
    /**
     * Stays true unless setPaytmJsCheckout(false) is called.
     */
    private static boolean paytmJsCheckout = true;

    private static String getDefaultBaseURL() {
        return "https://cart.shop.example/";
    }

    /**
     * The FontHelper reference is dropped straight away, so anything this call does must come from
     * the FontHelper constructor.
     */
    public void clientBinding(int fontId) {
        new FontHelper(fontId);
    }

    public static String getBaseURL() {
        return baseUrl;
    }
    public static String getPaytmUrl() {
        return paytmUrl;
    }

    public static boolean getPaytmJsCheckout() {
        return paytmJsCheckout;
    }

    public static String getUtmQuery() {
        return  utmQuery;
    }

    public static void initializeSDK(Context context) {
        // PhonePe.init runs on a new thread, so this method returns before initialisation ends. An
        // exception from init is printed and swallowed, and the caller is never told about it.
        Thread thread = new Thread(() -> {

            try {
                PhonePe.init(context);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
        thread.start();

    }

    /** The installed version of a package, or -1 when it is not installed. */
    public static long getAppVersionCode(String packageName, Context context) {
        try {
            // Flag 0 asks for no extra package details. Only the version code is read from the
            // result.
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static void setBaseURL(String url) {
        baseUrl = url;
    }
    public static void setPaytmUrl(String url) {
        paytmUrl = url;
    }

    public static void setUtmQuery(String url) {
        utmQuery = url;
    }

    public static void setPaytmJsCheckout(boolean enable) {
        paytmJsCheckout = enable;
    }

    /**
     * Each of the nine arguments goes to the matching static setter on UIConstants, in order. The
     * two background ints are passed to setBackgroundDrawableFilled and
     * setBackgroundDrawableHollow, and loaderResId goes to setLoaderDrawable.
     */
    public static void setUIValues(int paymetButtonColorFilled, int paymentButtonColorHollow, int paymentBackgroundColorFilled, int paymentBackBackgroundColorHollow, int paymentButtonTextColor, int loaderResId, String primaryFontName, String secondaryFontName, String tertiaryFontName){
        UIConstants.setButtonColorFilled(paymetButtonColorFilled);
        UIConstants.setButtonColorHollow(paymentButtonColorHollow);
        UIConstants.setBackgroundDrawableFilled(paymentBackgroundColorFilled);
        UIConstants.setBackgroundDrawableHollow(paymentBackBackgroundColorHollow);
        UIConstants.setButtonTextColor(paymentButtonTextColor);

        UIConstants.setLoaderDrawable(loaderResId);

        UIConstants.setPrimaryFontName(primaryFontName);
        UIConstants.setSecondaryFontName(secondaryFontName);
        UIConstants.setTertiaryFontName(tertiaryFontName);

    }
}
