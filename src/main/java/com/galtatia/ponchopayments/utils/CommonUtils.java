/*
 * Provides independent static helpers for the payments code. They check strings and network state,
 * look up views, show toasts, and pick the Paytm website parameter for a brand. They also read and
 * write strings in one private SharedPreferences file, extract a ten-digit Indian mobile number,
 * build a SHA-256 base64url code challenge, and filter the apps able to open a URI. The only
 * shared state is the prefs field, which getValue and setValue reassign on every call.
 */
package com.galtatia.ponchopayments.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    private static SharedPreferences prefs = null;
    private static final String APP_SHARED_PREFERENCE_NAME = "com.galtatiaPayments.sharedpreference";

    /**
     * Whitespace-only input counts as invalid: "  " trims to length 0, so it returns false, and
     * null also returns false.
     */
    public static boolean isValidString(String strValue) {
        return (strValue != null && strValue.trim().length() > 0);
    }

    /**
     * check for internet connectivity.
     */
    public static boolean checkConnection(Context context) {
        // Checks Wi-Fi first, then mobile, then whatever network is active, and returns true at
        // the first one that is connected. A null context returns false.
        boolean connected = false;
        if (context == null) {
            return connected;
        }

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiInfo != null && wifiInfo.isConnected()) {
            connected = true;
            System.out.println("true wifi");
            return connected;
        }
        NetworkInfo mobInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobInfo != null && mobInfo.isConnected()) {
            connected = true;
            System.out.println("true edge");
            return connected;
        }

        NetworkInfo or = connMgr.getActiveNetworkInfo();
        if (or != null && or.isConnected()) {
            connected = true;
            System.out.println("true net");
            return connected;

        }
        System.out.println("false");

        return connected;
    }

    /**
     * The cast is unchecked, so the caller's declared type decides AnyView. A mismatch surfaces as
     * a ClassCastException where the result is assigned, not inside this method.
     */
    public static <AnyView extends View> AnyView genericView(Activity activity, int id) {
        return (AnyView) activity.findViewById(id);
    }

    /**
     * Create a toast to show messages to user
     *
     * @param previousToast if the user has already created a toast you can pass it
     *                      here so it will be cancelled first so there is no delay in
     *                      showing toasts for the user
     * @param text          the message
     * @param duration      how long the toast will be shown
     */
    public static void intentCreateToast(Activity a, Toast previousToast,
                                         String text, int duration) {
        if (a == null) {
            return;
        }
        if (previousToast != null) {
            previousToast.cancel();
        }
        Toast.makeText(a, text, duration).show();
    }

    public static synchronized String getParameterForPayTmWebsite(String brandName) {
        return getWebsiteForPaytmPG(brandName);
    }

    /**
     * Switching on a String throws NullPointerException when brandName is null. Unknown names fall
     * to the staging value: "box8" yields PAYTM_PG_WEBSITE_RELEASE_BOX8, while "other" yields
     * PAYTM_PG_WEBSITE_DEBUG.
     */
    private static String getWebsiteForPaytmPG(String brandName) {
        switch (brandName) {
            case PaymentConstants.BRAND_NAME_EATCLUB:
                return PaymentConstants.PAYTM_PG_WEBSITE_RELEASE_EATCLUB;
            case PaymentConstants.BRAND_NAME_MOJO_PIZZA:
                return PaymentConstants.PAYTM_PG_WEBSITE_RELEASE_MOJO;
            case PaymentConstants.BRAND_NAME_ITMINAAN:
                return PaymentConstants.PAYTM_PG_WEBSITE_RELEASE_ITMINAAN;
            case PaymentConstants.BRAND_NAME_MEALFUL_WRAPS:
                return PaymentConstants.PAYTM_PG_WEBSITE_RELEASE_MEALFUL;
            case PaymentConstants.BRAND_NAME_BOX8:
                return PaymentConstants.PAYTM_PG_WEBSITE_RELEASE_BOX8;
            default:
                return PaymentConstants.PAYTM_PG_WEBSITE_DEBUG;

        }
    }

    /**
     * Returns defValue when the key is absent from the library's private preferences file.
     */
    public static String getValue(Context context, String key, String defValue) {
        prefs = context.getSharedPreferences(APP_SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static void setValue(Context context, String key, String value) {
        prefs = context.getSharedPreferences(APP_SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        editor.commit();
    }

    private static Pattern mobileRegEx() {
        // The negative lookahead rejects lines that begin with the listed landline prefixes. The
        // rest allows an optional plus sign, leading zeros, a 91 country code and dot or dash
        // separators, then captures ten digits starting with 5 to 9. For example, "+91-9876543210"
        // captures "9876543210", whereas "08012345678" fails the lookahead and finds no match.
        String regex = "^(?!(080|020|022|011|044|040|0124|033))(?:\\+)?0*(?:91+)?[-.]*?([5-9][0-9]{9})";

        return Pattern.compile(regex, Pattern.MULTILINE | Pattern.UNIX_LINES);
    }

    public static String validMobileNumber(CharSequence mobilenumber) {
        Pattern pattern = mobileRegEx();
        Matcher m = pattern.matcher(mobilenumber);
        if (m.find()) {
            // The pattern has exactly one capturing group, so groupCount() is 1 and group(1) is
            // the ten-digit number.
            int count = m.groupCount();
            return m.group(count);
        }

        // When nothing matches, the input is returned unchanged as a String.
        return mobilenumber.toString();
    }

    public static <AnyView extends View> AnyView genericView(View view, int id) {
        return (AnyView) view.findViewById(id);
    }

    public static String getCodeChallenge(String randomValue) {
        try {
            // The bytes depend on the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            byte[] bytes = randomValue.getBytes(Charset.defaultCharset());
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(bytes, 0, bytes.length);
            byte[] digest = md.digest();
            // Base64.DEFAULT encodes the 32-byte digest as 44 characters ending in "=", followed
            // by a newline. Splitting on "=" drops both, and swapping + and / for - and _ yields
            // the 43-character base64url form.
            String base64 = Base64.encodeToString(digest, Base64.DEFAULT);
            return base64.split("=")[0].replace('+', '-').replace('/', '_');
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-256 is unavailable; callers then receive null.
        return null;
    }

    public static List<ResolveInfo> getWhitelistedApps(final Context context, final String[] validApps, final Uri uri) {

        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);

        // Removing through the iterator avoids ConcurrentModificationException. An entry survives
        // only if its package name exactly equals one entry of validApps, in which case the
        // labelled continue skips removal. An empty validApps therefore empties the list, and the
        // same list object returned by PackageManager is the one returned.
        Iterator<ResolveInfo> it = appList.iterator();

        outer:while(it.hasNext()) {
            ResolveInfo current = it.next();
            for (String app : validApps) {
                if (current.activityInfo.packageName.equals(app)) {
                    continue outer;
                }
            }
            it.remove();
        }
        return appList;
    }
}
