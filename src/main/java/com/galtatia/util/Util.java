/*
 * Groups the app's static helpers: syncing the cart with the server and enforcing local cart
 * limits, building product configuration keys, validating input, choosing an address by distance,
 * a day-long FAQ cache, launching the chatbot, analytics events, UTM query handling, and unit,
 * color and date formatting. State lives outside the class, in AppSettings preferences under fixed
 * keys such as PREF_USER_DATA, PREF_OUTLET_ID and PREF_FAQS_LIST, and in mutable static fields of
 * Constants such as the window width, the current and previous screen names and the UTM query.
 * Some helpers depend on others running first. setScreenWidth fills the width that
 * getImageLayoutHeight reads, and the five-argument behaviourAnalytics reports the screen set by
 * the previous call as its previous screen. getCart calls the cart API synchronously and posts its
 * messages through runOnUiThread, so it needs an Activity context.
 */
package com.galtatia.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.settings.AppSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.R;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.FaqWithExpirationTime;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.referral.ReferralUtil;
import com.galtatia.session.DataStoreController;
import com.galtatia.session.SessionHelper;
import com.britefen.ymchat.YMChat;
import com.britefen.ymchat.YMConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    /**
     * Tag built from the class's simple name; getCart and selectAddressBasedOnLocation pass it to
     * their verbose and debug log lines.
     */
    public static final String LOG_TAG = LogUtils.makeLogTag(Util.class.getSimpleName());

    /**
     * Builds the key that identifies a product together with its chosen size and options, and
     * stores it on the product through setComparableIds. The key is the outlet id, the menu id,
     * the selected size id and then the selected customization ids in ascending order, all joined
     * by dashes. Example: outlet 5, menu 7, selected size 12 with options 30 and 4 picked gives
     * 5-7-12-4-30. Sorting makes the key independent of the order the options were picked in. When
     * no size is selected the key stops after the menu id, as 5-7-.
     */
    public static void setComparableID(SProduct product) {
        StringBuilder comparableIdsString = new StringBuilder();
        comparableIdsString.append(product.getOutlet_id())
            .append("-")
            .append(product.getMenu_id())
            .append("-");
        // Labeled so that the break below leaves the size loop after the first selected size; any
        // later size marked selected is ignored.
        LOOP:
        for (SProductSize productSize : product.getProductSizes()) {
            if (productSize.isSelected()) {
                comparableIdsString.append(productSize.getId());
                if (productSize.getProductCustomizationTypes() != null) {
                    // Selected ids from every customization type of the size go into one list, so
                    // they are sorted together across types rather than per type.
                    List<Integer> productCustoms = new ArrayList<>();
                    for (SProductCustomizationType productCustomizationType : productSize.getProductCustomizationTypes()) {
                        if (productCustomizationType.getProductCustomizations() != null) {
                            for (SProductCustomization productCustomization : productCustomizationType.getProductCustomizations()) {
                                if (productCustomization.isSelected()) {
                                    productCustoms.add(productCustomization.getId());
                                }
                            }
                        } else {
                            // A type without a customization list adds nothing to the key; only a
                            // Crashlytics log line is written and the key is still built.
                            FirebaseCrashlytics.getInstance().log("E/TAG :: Error in adding product, Product customization list is null,  Product ID: " + product.getId());
                        }
                    }
                    if (productCustoms.size() > 0) {
                        // Ascending integer sort, so selections 30 then 4 become 4 then 30 in the
                        // key.
                        Collections.sort(productCustoms);
                        for (int productCustomId : productCustoms) {
                            comparableIdsString.append("-")
                                .append(productCustomId);
                        }
                    }
                } else {
                    // With no type list the key ends at the size id, for example 5-7-12.
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in adding product, Product customization type list is null, Product ID: " + product.getId());
                }
                break LOOP;
            }
        }
        LogUtils.verbose("Comparable id Product ", comparableIdsString.toString());
        product.setComparableIds(comparableIdsString.toString());
    }

    /**
     * Tries the store app first through the market scheme with this app's own package name. When
     * no app handles that, the exception is recorded and the web listing is opened instead. The
     * fallback startActivity is outside the try, so an ActivityNotFoundException from it reaches
     * the caller.
     */
    public static void intentRateUs(Activity mActivity) {
        Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mActivity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and the user places the call, so
     * no call permission is needed. When no dialer exists, the user sees the app-not-found message
     * as a long toast.
     */
    public static void callDMCC(Activity mActivity, String customer_care) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + customer_care));
            mActivity.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(mActivity, mActivity.getString(R.string.msg_app_not_found_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The share intent comes from ReferralUtil; when no installed app can handle it, the failure
     * is recorded and a short toast is shown instead.
     */
    public static void shareReferralCodeViaWhatsapp(Activity mActivity, String mReferralCode) {
        Intent waIntent  = ReferralUtil.getWhatsappShareIntent(mActivity, mReferralCode);
        try {
            mActivity.startActivity(waIntent);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(mActivity, "Whatsapp unavailable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the toast passed in before showing the new one, so a burst of messages does not
     * queue up. The new toast is assigned only to the parameter, so the caller's variable still
     * points at the old toast afterwards. A null activity shows nothing.
     */
    public static void intentCreateToast(Activity mActivity, Toast toast, String message, int length) {
        if (mActivity == null) {
            return;
        } else {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(mActivity, message, length);
            toast.show();
        }
    }

    /**
     * The generic return type lets the result be assigned to any View subtype without a cast;
     * assigning to the wrong subtype fails with a ClassCastException at the call site.
     */
    public static <AnyView extends View> AnyView genericView(View convertView, int id) {
        return convertView.findViewById(id);
    }

    /**
     * Same lookup as the overload above, but it searches the activity's window instead of a given
     * view.
     */
    public static <AnyView extends View> AnyView genericView(Activity mActivity, int id) {
        return mActivity.findViewById(id);
    }

    /**
     * Parses the customer from the JSON stored under PREF_USER_DATA. Returns null when the session
     * is not logged in, when the context is null or when nothing is stored. Each call parses a new
     * object, so changes made to the result are not written back.
     */
    public static Customer getCustomer(Context mContext) {
        if (!SessionHelper.isUserLoggedIn()) {
            return null;
        }
        String userData = "";
        Customer mCustomer = null;
        if (mContext != null) {
            userData = AppSettings.getValue(mContext, "PREF_USER_DATA", "");
            if (!userData.equalsIgnoreCase("")) {
                Gson gson = new Gson();
                mCustomer = gson.fromJson(userData, Customer.class);
            }
        }
        return mCustomer;
    }

    /**
     * Checks Wi-Fi first, then mobile, then the active network, and returns true at the first one
     * reporting connected; a null context gives false.
     */
    @Deprecated
    public static boolean checkConnection(Context mContext) {
        if (mContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            System.out.println("true wifi");
            return true;
        }
        netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            System.out.println("true edge");
            return true;
        }
        netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            System.out.println("true net");
            return true;
        }
        System.out.println("false");
        return false;
    }

    /**
     * Each provider is queried in its own try, so an exception for one is recorded and still lets
     * the other count. The result is true when GPS or network location is on.
     */
    public static boolean checkLocationEnabled(Context mContext) {
        LocationManager lm = (LocationManager) mContext
            .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        try {
            network_enabled = lm
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return gps_enabled || network_enabled;
    }

    /**
     * Decides whether one more unit of the product may be added. Three limits are checked in
     * order: the product's own max_qty, the per-item limit from PREF_MAX_ITEM_QUANTITY, then the
     * total units in the cart against PREF_MAX_TOTAL_QUANTITY. The first limit that fails shows a
     * toast, logs an itemMaxLimit event with the position and returns false.
     */
    public static boolean checkAllowedQuantity(Context mContext, List<SProduct> cartObj, SProduct product, int position) {
        int num = product.getQuantity();
        int max_allowed_quantity = product.getMax_qty();
        String product_name = product.getLabel();
        int max_item_limit = 99;
        int max_total_items = 99;
        // An empty or non-numeric preference throws here, and then both limits fall back to 99,
        // including one that had already parsed.
        try {
            max_item_limit = Integer.parseInt(AppSettings.getValue(mContext, "PREF_MAX_ITEM_QUANTITY", ""));
            max_total_items = Integer.parseInt(AppSettings.getValue(mContext, "PREF_MAX_TOTAL_QUANTITY", ""));
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            max_item_limit = 99;
            max_total_items = 99;
        }

        // num is now the quantity after the add. Quantity 4 with max_qty 5 gives 5, which passes;
        // quantity 5 gives 6, which is rejected.
        num++;

        if (max_allowed_quantity < num) {
            String mMessageString = mContext.getString(R.string.max_qty_limit_reached_msg, max_allowed_quantity);
            Toast.makeText(mContext, mMessageString, Toast.LENGTH_SHORT).show();
            Events.itemMaxLimit(product_name, R.string.with_same_customization, position);
            return false;
        } else if (max_item_limit < num) {
            Toast.makeText(mContext, mContext.getString(R.string.max_cart_item_limit_msg), Toast.LENGTH_SHORT).show();
            Events.itemMaxLimit(product_name, R.string.outlet, position);
            return false;
        } else {
            // Sums the quantity of every cart entry and adds the unit being added. Entries of 40
            // and 59 give 100, which exceeds the default 99 and is rejected.
            int totalItems = 0;
            if (cartObj != null) {
                for (SProduct product1 : cartObj) {
                    totalItems += product1.getQuantity();
                }
            }
            totalItems += 1;

            if (max_total_items < totalItems) {
                Toast.makeText(mContext, mContext.getString(R.string.max_cart_item_limit_msg), Toast.LENGTH_SHORT).show();
                Events.itemMaxLimit(product_name, R.string.outlet, position);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns the brand name of the first cart entry whose brand differs from current_brand_id,
     * skipping entries where isS_item is true. An empty result means no such entry was found, or
     * that MULTI_BRAND_ORDER_ALLOWED holds "true" in any case, which skips the check.
     */
    public static String checkForMultiBrandOrder(int current_brand_id, Context mContext, List<SProduct> cartObj) {
        String brand_name_in_cart = "";
        if (AppSettings.getValue(mContext, "MULTI_BRAND_ORDER_ALLOWED", "").equalsIgnoreCase("true")) {
            return brand_name_in_cart;
        }
        if (cartObj != null) {
            for (SProduct product : cartObj) {
                if (!product.isS_item() && product.getBrand_id() != current_brand_id) {
                    brand_name_in_cart = product.getBrand_name();
                    break;
                }
            }
        }
        return brand_name_in_cart;
    }

    /**
     * Fetches the server cart for the outlet in PREF_OUTLET_ID and merges it into the local cart.
     * It casts mContext to Activity to post toasts and dialogs with runOnUiThread, so any other
     * context type throws ClassCastException on those paths. Returns true whenever the server
     * answered without an error flag, and false otherwise.
     */
    public static boolean getCart(Context mContext) {
        boolean success = false;
        String outlet_id = AppSettings.getValue(mContext, "PREF_OUTLET_ID", "");
        String getCartJson;
        GetCart getCartModel = null;
        // A failure in the request or in either parse is recorded. If it happens before the Gson
        // parse, the model stays null and the method returns false.
        try {
            getCartJson = ApiManager.getCart(mContext, outlet_id);
            LogUtils.verbose(LOG_TAG, " Got data from cart API " + getCartJson);
            Gson getCartGson = new Gson();
            getCartModel = getCartGson.fromJson(getCartJson, GetCart.class);
            // The JSONObject is built only for the debug log; if it throws after Gson succeeded,
            // the parsed model is still used.
            JSONObject jsonObject = new JSONObject(getCartJson);
            LogUtils.debug(LOG_TAG, jsonObject.toString());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (getCartModel != null && getCartModel.getMeta() != null && !getCartModel.getMeta().isError()) {
            // Changes made on this device win: when the local cart was marked as updated and the
            // server reports no update from elsewhere, the local cart is kept as it is.
            if (DataStoreController.INSTANCE.isCartUpdatedLocallySync()
                && !getCartModel.getCart().isCart_updated()) // if user updates his cart from current device
                return true;

            Cart cart = getCartModel.getCart();
            if (cart.getItems() != null && !cart.getItems().isEmpty()) {
                // The local cart is cleared before replacement so items no longer on the server do
                // not survive the merge.
                CartUtils.clearCart(mContext);
                CartUtils.getExistingCartAndReplaceWithGetCart(mContext, cart);
                LogUtils.verbose("Util", "GET CART: + in util" + CartUtils.getListOfItemsInCart().size());
                /* show toast when user logged in on this device and have updated his cart in another device */
                if (SessionUtil.isUserLoggedIn(mContext) && cart.isCart_updated()) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        // Shown only to logged-in users whose cart the server marks as updated;
                        // PREF_SHOWMSG_CARTUPDATE is then set to "false".
                        Toast.makeText(mContext, "Cart updated from another device", Toast.LENGTH_LONG).show();
                        AppSettings.setValue(mContext, "PREF_SHOWMSG_CARTUPDATE", "false");
                    });
                }

                // A 201 code without an error flag still carries a server message, which is shown
                // in a one-button dialog.
                if (getCartModel.getMeta().getCode() == 201) {
                    try {
                        String msg = getCartModel.getMeta().getMessage();
                        ((Activity) mContext).runOnUiThread(
                            () -> new AlertDialogBox.Builder().setTitle(msg)
                                .setTextPositiveAction(mContext.getString(R.string.ok_button))
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold").buildDialog(mContext));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                // Tells receivers registered for action_refresh_adapter to redraw now that the
                // cart contents were replaced.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("action_refresh_adapter"));
                return true;
            } else {
                // An empty server cart leaves the local items in place but passes them to
                // CartUtils to be checked against the outlet id.
                CartUtils.checkCartItemsForOutletId(mContext, CartUtils.getListOfItemsInCart());
                return true;
            }
        } else if (getCartModel != null && getCartModel.getMeta() != null) {
            // Error path. success is never set to true here, so the method ends with false.
            String msg = getCartModel.getMeta().getMessage();
            // Don't show unauthorized message to logged out guest user.
            if (!SessionUtil.isUserLoggedIn(mContext) && msg != null
                && msg.equalsIgnoreCase("unauthorized")) {
                // A guest who is not logged in gets no toast for the unauthorized message.
                success = false;
            } else {
                ((Activity) mContext).runOnUiThread(() -> Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show());
                // A 404 shows the same message a second time, this time in a dialog.
                if (getCartModel.getMeta().getCode() == 404) {
                    try {
                        String message = getCartModel.getMeta().getMessage();
                        ((Activity) mContext).runOnUiThread(
                            () -> new AlertDialogBox.Builder().setTitle(message)
                                .setTextPositiveAction(mContext.getString(R.string.ok_button))
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold").buildDialog(mContext));
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        }
        // Reached only on the error path or when no usable response arrived, so the value is
        // always false here.
        return success;
    }

    /**
     * Grows or shrinks the tappable area of button by adding the offsets, in pixels, to each edge
     * of its hit rect. The work is posted on postingView so it runs after layout, when getHitRect
     * returns real bounds. To enlarge, pass negative left and top and positive right and bottom: a
     * hit rect of (10,10,50,50) with -8, 8, -8, 8 becomes (2,2,58,58).
     */
    public static void setTouchDeligate(View button, View postingView, int left, int right, int top, int bottom) {
        postingView.post(() -> {
            Rect hitRect = new Rect();
            button.getHitRect(hitRect);
            hitRect.top += top;
            hitRect.bottom += bottom;
            hitRect.left += left;
            hitRect.right += right;
            TouchDelegate touchDelegate = new TouchDelegate(hitRect, button);
            // A parent that is not a View gets no delegate. A view holds one TouchDelegate, so a
            // second call for another child of the same parent replaces the first.
            if (View.class.isInstance(button.getParent())) {
                ((View) button.getParent()).setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * Null, empty and whitespace-only text all count as empty, so a string of spaces and tabs
     * returns true.
     */
    public static boolean textIsEmpty(String text) {
        return text == null || text.isEmpty()
            || text.matches("^\\s*$");
    }

    /**
     * Accepts names made only of letters and spaces once trimmed. Character.isLetter accepts
     * letters of any script, so accented names pass, while digits, hyphens, apostrophes and dots
     * fail: Anne-Marie returns false.
     */
    public static boolean isValidName(String name) {

        if (name == null) {
            return false;
        }

        // Trimming first means leading and trailing spaces are allowed, and a name of spaces alone
        // is rejected by the empty check below.
        name = name.trim();

        if (name.isEmpty()) {
            return false;
        }

        for (int i = 0; i < name.length(); i++) {
            if (Character.isLetter(name.charAt(i)) || name.charAt(i) == ' ') {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * cardType is used as the required length, so with 3 the value 123 passes and 1234 fails.
     */
    public static boolean isValidCvv(String cvv, int cardType) {
        if (cvv == null || cvv.isEmpty() ||
            cvv.length() != cardType) {
            return false;
        }

        for (int i = 0; i < cvv.length(); i++) {
            // Character.isDigit also accepts digits from non-Latin scripts.
            if (!Character.isDigit(cvv.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies every element of each array, in argument order, into a new array; duplicates are kept
     * and the input arrays are left unchanged.
     */
    public static JSONArray concatJSONArray(JSONArray... arrs)
        throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONArray arr : arrs) {
            for (int i = 0; i < arr.length(); i++) {
                result.put(arr.get(i));
            }
        }
        return result;
    }

    /**
     * Maps the display density to a density bucket name. Every density below 3 yields xhdpi,
     * including values under 0.75 through the initial value. Example: 2.625 gives xhdpi, 3.5 gives
     * xxhdpi and 4 gives xxxhdpi.
     */
    public static String getDeviceDPI(Context mContext) {
        String layout = "xhdpi";
        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 0.75 && density < 1) {
            layout = "xhdpi";
        } else if (density >= 1 && density < 1.5) {
            layout = "xhdpi";
        } else if (density >= 1.5 && density < 2) {
            layout = "xhdpi";
        } else if (density >= 2 && density < 3) {
            layout = "xhdpi";
        } else if (density >= 3 && density < 4) {
            layout = "xxhdpi";
        } else if (density >= 4) {
            layout = "xxxhdpi";
        }
        return layout;
    }

    /**
     * The platform EMAIL_ADDRESS pattern must match the whole text; null gives false.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Uses find rather than matches: the pattern is anchored at the start but not at the end, so
     * text after the ten digits is allowed. Both +91-9876543210 and 09876543210 ext match. A
     * pattern that fails to compile is recorded and gives false.
     */
    public static boolean isValidPhoneNumber(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            try {
                Pattern mobilePattern = mobileRegEx();
                return mobilePattern.matcher(target).find();
            } catch (PatternSyntaxException pex) {
                FirebaseCrashlytics.getInstance().recordException(pex);
                return false;
            }
        }
    }

    /**
     * Returns the ten-digit number from the last capture group. The pattern has two groups, and
     * the first lies inside the negative lookahead, so groupCount picks the number: +91-9876543210
     * gives 9876543210. When nothing matches, the input comes back unchanged, so 12345 returns
     * 12345.
     */
    public static String validMobileNumber(CharSequence target) {
        String mobileNumber = "";
        Pattern mobilePattern = mobileRegEx();
        Matcher matcher = mobilePattern.matcher(target);
        if (matcher.find()) {
            mobileNumber = matcher.group(matcher.groupCount());
        } else {
            mobileNumber = target.toString();
        }
        return mobileNumber;
    }

    /**
     * Leniency is off, so out-of-range fields such as month 13 or day 32 fail instead of rolling
     * into the next month or year. Null or empty input gives false.
     */
    public static boolean isValidDate(String target) {
        if (target == null || target.isEmpty()) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setLenient(false);
        try {
            sdf.parse(target);
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * Compiled anew on each call. The pattern allows an optional plus sign, leading zeros, an
     * optional 9 followed by ones and optional dots or dashes, then captures ten digits starting
     * with 5 to 9. The lookahead rejects input that begins with any of the listed prefixes, and
     * MULTILINE lets the anchor match at the start of any line.
     */
    private static Pattern mobileRegEx() {
        final Pattern PATTERN
            = Pattern.compile(
            "^(?!(080|020|022|011|044|040|0124|033))(?:\\+)?0*(?:91+)?[-.]*?([5-9][0-9]{9})", Pattern.UNIX_LINES | Pattern.MULTILINE);
        return PATTERN;
    }

    /**
     * True only when PREF_ISDEFAULT_LOC holds "true" in any case; a missing value reads as empty
     * and gives false.
     */
    public static boolean isDefaultLoc(Context mContext) {
        return AppSettings.getValue(mContext, "PREF_ISDEFAULT_LOC", "").equalsIgnoreCase("true");
    }

    /**
     * The outlet is stored as JSON under PREF_SOUTLET and parsed anew on each call; null when
     * nothing is stored.
     */
    public static SOutlet getSavedOutlet(Context mContext) {
        String savedOutletJson = AppSettings.getValue(mContext, "PREF_SOUTLET", "");
        SOutlet mSOutlet = null;
        if (!savedOutletJson.equalsIgnoreCase("")) {
            mSOutlet = new Gson().fromJson(savedOutletJson, SOutlet.class);
        }
        return mSOutlet;
    }

    /**
     * Ids of the saved outlet's upsell products of the given brand; null when no outlet is saved.
     */
    public static ArrayList<Integer> getRecommendedProducts(WeakReference<? extends Context> context, String brandId) {
        // A context that has already been collected is treated the same as having no saved outlet.
        SOutlet outlet = context.get() != null ? getSavedOutlet(context.get()) : null;
        if (outlet == null || outlet.getUpsellProductMap() == null) return null;
        ArrayList<Integer> ids = new ArrayList<>();
        for (SProduct product : outlet.getUpsellProductMap().values()) {
            // Brands are compared as strings, so "12" matches brand 12 but "012" does not. When no
            // product matches, the result is an empty list, which differs from the null returned
            // when no outlet is saved.
            if (String.valueOf(product.getBrand_id()).equals(brandId)) ids.add(product.getId());
        }
        return ids;
    }

    /**
     * No exception is caught here, so an ActivityNotFoundException from startActivity reaches the
     * caller.
     */
    public static final void intentWeb(String sURL, Context mContext) {
        Intent intentWeb = new Intent(Intent.ACTION_VIEW);
        intentWeb.setData(Uri.parse(sURL));
        mContext.startActivity(intentWeb);
    }


    /**
     * The cast truncates: 10 dp at density 2.75 gives 27.5, which becomes 27.
     */
    public static int dp2px(final Context context, final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics());
    }

    /**
     * Like dp2px but with the scaled-pixel unit, so the user's font size setting also changes the
     * result.
     */
    public static int sp2px(final Context context, final int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
            context.getResources().getDisplayMetrics());
    }

    /**
     * Multiplies the pixel count by the density and rounds, so 10 at density 2 gives 20.
     */
    public static int px2dp(final Context context, final int px) {
        return Math.round(context.getResources().getDisplayMetrics().density * px);
    }

    /**
     * Picks the saved customer address that best fits the current location and makes it the
     * current address. It runs only when a customer is logged in and the stored location contains
     * a comma and is not "0.0,0.0". Among addresses within the threshold, the first home address
     * wins, otherwise a work address, otherwise the nearest. The distance to each address is saved
     * back with the list.
     */
    public static void selectAddressBasedOnLocation(Context mContext) {
        try {
            String latitude_longtitude = AddressUtil.getLatLng();
            if (!latitude_longtitude.isEmpty() && !latitude_longtitude.equalsIgnoreCase("0.0,0.0") && latitude_longtitude.contains(",")) {
                // Starting just above the threshold means the first in-range address always beats
                // it.
                double track_distance = Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES + 1;
                double lat = Double.parseDouble(latitude_longtitude.split(",")[0]);
                double lon = Double.parseDouble(latitude_longtitude.split(",")[1]);
                int track_position = -1;
                boolean isHomeSelected = false;
                boolean isWorkSelected = false;

                if (getCustomer(mContext) != null) {
                    ArrayList<Address> temp_addressList = AddressUtils.INSTANCE.getCustomerAddressesSync(mContext);
                    // c counts every entry, including skipped ones, so track_position stays
                    // aligned with the list index.
                    int c = 0;
                    for (Address address : temp_addressList) {
                        if (address != null && address.getLon() != null && address.getLat() != null) {
                            // A non-numeric coordinate throws NumberFormatException, which
                            // abandons the whole selection through the outer catch, so nothing is
                            // saved.
                            double checking_lat = Double.parseDouble(address.getLat());
                            double checking_lon = Double.parseDouble(address.getLon());
                            // haversine distance in meters between current location and the address
                            double distance_in_meter = (6371 * 1000 * 2 * Math.atan2(Math.sqrt(Math.sin(((lat - checking_lat) * Math.PI / 180) / 2) * Math.sin(((lat - checking_lat) * Math.PI / 180) / 2) +
                                    Math.cos(lat * Math.PI / 180) * Math.cos(checking_lat * Math.PI / 180) * Math.sin(((lon - checking_lon) * Math.PI / 180) / 2) * Math.sin(((lon - checking_lon) * Math.PI / 180) / 2))
                                , Math.sqrt(1 - (Math.sin(((lat - checking_lat) * Math.PI / 180) / 2) * Math.sin(((lat - checking_lat) * Math.PI / 180) / 2) +
                                    Math.cos(lat * Math.PI / 180) * Math.cos(checking_lat * Math.PI / 180) * Math.sin(((lon - checking_lon) * Math.PI / 180) / 2) * Math.sin(((lon - checking_lon) * Math.PI / 180) / 2)))));
                            LogUtils.verbose(LOG_TAG, address.getAddress_line() + " distance: " + distance_in_meter);
                            // Only the first home in range is taken. A later home in range falls
                            // through to the last branch, which can update track_distance but not
                            // the choice.
                            if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("home") && distance_in_meter <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES && !isHomeSelected) {
                                track_position = c;
                                isHomeSelected = true;
                            } else if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("work") && distance_in_meter <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES && !isHomeSelected) {
                                track_position = c;
                                isWorkSelected = true;
                            } else if (distance_in_meter <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES && distance_in_meter < track_distance) {
                                if (!isHomeSelected && !isWorkSelected) {
                                    track_position = c;
                                }
                                track_distance = distance_in_meter;
                            }
                            // Set on every address that has coordinates, including those out of
                            // range.
                            address.setDistance_from_current(distance_in_meter);
                        }
                        c++;
                    }
                    // The list is written back so the distances persist, and the chosen address is
                    // then read from a fresh fetch at the same index.
                    AddressUtils.INSTANCE.setCustomerAddressesSync(mContext,temp_addressList);
                    if (track_position >= 0) {
                        AddressUtil.setAddress((AddressUtils.INSTANCE.getCustomerAddressesSync(mContext)).get(track_position));
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * True when at least one customization type of the size is not intrinsic. A null size or type
     * list gives false, and so does an empty list, since 0 is not greater than 0. Example: 3 types
     * with 2 intrinsic gives 3 > 2, so true.
     */
    public static boolean hasProductIntrinsic(SProductSize productSize) {
        int c = (productSize!=null && productSize.getProductCustomizationTypes() != null)? productSize.getProductCustomizationTypes().size() : -1;
        if (c == -1) return false;
        int i = 0;
        for (SProductCustomizationType customizationType : productSize.getProductCustomizationTypes()) {
            if (customizationType.isIntrinsic()) {
                i++;
            }
        }
        return c > i;
    }

    /**
     * Starts the chatbot with the id from getChatBotId and a payload of the query, the customer's
     * name, email and phone, the tracking id, the session token and the journey. Any failure is
     * recorded and no chat opens. That includes the null pointer raised when getCustomer returns
     * null for a user who is not logged in.
     */
    public static void openChatBot(WeakReference<Context> context, String userQuery, String trackingID, String journey, String ymAuthenticationToken ) {
       try {
           Customer customer = getCustomer(context.get());
           String chatBotId = getChatBotId(context);
           YMChat ymChat = YMChat.getInstance();
           YMConfig config = new YMConfig(chatBotId);
           // The config object is attached before its fields are set; since it is the same object,
           // the later writes still apply.
           ymChat.config = config;
           config.version = 2;
           config.enableSpeech = false;
           // Receives the color resource id, not a resolved color value.
           config.statusBarColor = R.color.status_bar_color;
           HashMap<String, Object> payload = new HashMap<String, Object>();
           payload.put("query", userQuery);
           payload.put("user_name",customer.getName());
           payload.put("email_id",customer.getEmail());
           payload.put("phone_no",customer.getPhone_no());
           payload.put("tracking_id",trackingID);
           payload.put("auth_token", SessionHelper.INSTANCE.getSessionToken());
           payload.put("journey",journey);
           ymChat.config.ymAuthenticationToken = ymAuthenticationToken;
           ymChat.config.deviceToken = DataStoreController.INSTANCE.getFcmTokenSync();
           ymChat.config.payload = payload;
           ymChat.startChatbot(context.get());
       }catch (Exception e){
           FirebaseCrashlytics.getInstance().recordException(e);
       }
    }

    /**
     * Caches FAQs under PREF_FAQS_LIST as a JSON map from FAQ id to the FAQ plus its expiry time
     * in milliseconds. An FAQ is added with an expiry 24 hours ahead (86400000 ms) only when its
     * id is absent. An existing entry, expired or not, keeps its old expiry.
     */
    public static void addFaqToHashMapStoredInSharedPrefs(WeakReference<Context> context, Faq faq) {
        Map<Integer, FaqWithExpirationTime> faqs = new HashMap<>();
        String json = AppSettings.getValue(context.get(),"PREF_FAQS_LIST",null);
        if(json != null) {
            // The TypeToken keeps the generic key and value types, so Gson rebuilds Integer keys
            // from the string keys JSON stores.
            Type type = new TypeToken<Map<Integer,FaqWithExpirationTime>>(){}.getType();
            faqs = new Gson().fromJson(json, type);
        }
        if(faqs == null) {
            faqs = new HashMap<>();
        }
        if(!faqs.containsKey(faq.getId())) {
            faqs.put(faq.getId(), new FaqWithExpirationTime(faq,System.currentTimeMillis()+86400000L));
            json = new Gson().toJson(faqs);
            AppSettings.setValue(context.get(),"PREF_FAQS_LIST",json);
        }
    }


    /**
     * Returns the cached FAQ with this id only while it has not expired, otherwise null. Expired
     * entries are left in storage; clearExpiredFaqs removes them.
     */
    public static Faq getValidFaq(WeakReference<Context> context, int faqId) {
        String json = AppSettings.getValue(context.get(),"PREF_FAQS_LIST",null);
        Map<Integer, FaqWithExpirationTime> faqs = new HashMap<>();
        if(json != null) {
            Type type = new TypeToken<Map<Integer,FaqWithExpirationTime>>(){}.getType();
            faqs = new Gson().fromJson(json, type);
        }
        if(faqs == null) {
            return null;
        }
        Faq faq = null;
        Set<Map.Entry<Integer,FaqWithExpirationTime>> entrySet = faqs.entrySet();
        for (Map.Entry<Integer,FaqWithExpirationTime> entry : entrySet) {
            // The Integer key is unboxed for the comparison with the int id.
            if(System.currentTimeMillis() < entry.getValue().getExpiryTime() && entry.getKey() == faqId) {
                faq = entry.getValue().getFaq();
                break;
            }
        }
        return faq;
    }

    /**
     * Rewrites the cache with only the entries whose expiry is still ahead. With nothing stored,
     * the map starts empty, so an empty JSON object is written.
     */
    public static void clearExpiredFaqs(WeakReference<Context> context) {
        String json = AppSettings.getValue(context.get(),"PREF_FAQS_LIST",null);
        Map<Integer, FaqWithExpirationTime> faqs = new HashMap<>();
        if(json != null) {
            Type type = new TypeToken<Map<Integer,FaqWithExpirationTime>>(){}.getType();
            faqs = new Gson().fromJson(json, type);
        }
        if(faqs == null) {
            return;
        }
        Map<Integer, FaqWithExpirationTime> validFaqs = new HashMap<>();
        Set<Map.Entry<Integer,FaqWithExpirationTime>> entrySet = faqs.entrySet();
        for (Map.Entry<Integer,FaqWithExpirationTime> entry : entrySet) {
            if(System.currentTimeMillis() < entry.getValue().getExpiryTime()) {
                validFaqs.put(entry.getKey(),entry.getValue());
            }
        }
        faqs.clear();
        json = new Gson().toJson(validFaqs);
        AppSettings.setValue(context.get(),"PREF_FAQS_LIST",json);
    }




    /**
     * Reads the bot id from the ymchat.properties asset. When the remote config flag single_bot is
     * true, it uses the first line, otherwise the second. The id is the text between the first and
     * second equals sign, so bot=abc gives abc. An IOException is recorded and an empty string is
     * returned.
     */
    public static String getChatBotId(WeakReference<Context> context) {
        boolean single_bot = FirebaseRemoteConfig.getInstance().getBoolean("single_bot");
        String chatbotId = "";
        try (BufferedReader br = new BufferedReader(
            new InputStreamReader(context.get().getAssets().open("ymchat.properties"), StandardCharsets.UTF_8))) {
            String key_value;
            if(!single_bot) {
                // Consumes and discards the first line, so the read below gets the second.
                key_value = br.readLine();
            }
            key_value = br.readLine();
            chatbotId = key_value.split("=")[1];
        } catch (IOException ioException) {
            FirebaseCrashlytics.getInstance().recordException(ioException);
        }

        return chatbotId;
    }

    /**
     * Maps a payment code to its icon drawable. Unknown codes and NETBANK131 fall out of the
     * switch and return 0, which is never a valid resource id.
     */
    public static int getDrawableImageByPaymentCode(String code) {
        switch (code) {
            //Wallets
            case "WAL101": //Paytm Wallet
            // Falls through from the case above, so both codes share one icon.
            case "UPI102": //Paytm UPI
                return R.drawable.ic_paytm;
            case "WAL104": //free charge
                return R.drawable.ic_freecharge;
            case "WAL102": //mobikwick
                return R.drawable.ic_mobikwik;
            case "WAL105":
                return R.drawable.ic_ola_money;
            case "WAL106":
                return R.drawable.ic_amazon_pay;
            case "PAYL101": //SIMPL
                return R.drawable.ic_simpl;
            case "UPI101": //PhonePe
                return R.drawable.phone_pe;

            //Bank codes
            case "CID019": //BOI
                return R.drawable.ic_boi;
            case "NETBANK131":
                break;
            case "NETBANK101": //SBI
                return R.drawable.sbi;
            case "NETBANK102": //HDFC
                return R.drawable.hdfc;
            case "NETBANK103": //ICICI
                return R.drawable.icici;
            case "NETBANK104": //CANARA
                return R.drawable.canara;
            case "NETBANK105": //AXIS
                return R.drawable.axis;
            case "NETBANK106": //KOTAK
                return R.drawable.kotak;
            case "NETBANK132": //CITY UNION
                return R.drawable.city;
        }
        return 0;
    }

    /**
     * Height for an image with the given width-to-height ratio spanning the stored window width:
     * width 990 and ratio 1.5 give 660. Before setScreenWidth has run, or after it was given null,
     * the fallback height is returned.
     */
    public static int getImageLayoutHeight(float width_by_height, int imageLayoutHeightBasedOnScreensize) {
        if (Constants.SCREEN_WIDTH_OF_WINDOW > 0) {
            return (int) (Constants.SCREEN_WIDTH_OF_WINDOW / width_by_height);
        }
        return imageLayoutHeightBasedOnScreensize;
    }

    /**
     * Stores the window width minus 30 dp as the shared image width: 1080 px at density 3 gives
     * 1080 minus 90, so 990. A null activity stores 0, so the height helpers use their fallback.
     */
    public static void setScreenWidth(Activity mActivity) {
        if (mActivity != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            Constants.SCREEN_WIDTH_OF_WINDOW = displaymetrics.widthPixels - Util.dp2px(mActivity, 30);
        } else {
            Constants.SCREEN_WIDTH_OF_WINDOW = 0;
        }
    }

    /**
     * Same as the two-argument overload, but with the width scaled by reductionRatio: 990 × 0.5 /
     * 1.5 gives 330. A product that is not positive returns the fallback.
     */
    public static int getImageLayoutHeight(float width_by_height, int imageLayoutHeightBasedOnScreenSize, float reductionRatio) {
        if ((Constants.SCREEN_WIDTH_OF_WINDOW * reductionRatio) > 0) {
            return (int) (Constants.SCREEN_WIDTH_OF_WINDOW * reductionRatio / width_by_height);
        }
        return imageLayoutHeightBasedOnScreenSize;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 10 at density 2.75 gives 27.5 +
     * 0.5, so 28.
     */
    public static int convertDipToPixels(float dips, Context mContext) {
        return (int) (dips * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Calendar months are zero-based constants; any value outside them returns an empty string.
     */
    public static String getMonthName(int month) {
        switch (month) {
            case Calendar.JANUARY:
                return "JAN";

            case Calendar.FEBRUARY:
                return "FEB";

            case Calendar.MARCH:
                return "MAR";

            case Calendar.APRIL:
                return "APR";

            case Calendar.MAY:
                return "MAY";

            case Calendar.JUNE:
                return "JUN";

            case Calendar.JULY:
                return "JUL";

            case Calendar.AUGUST:
                return "AUG";

            case Calendar.SEPTEMBER:
                return "SEP";

            case Calendar.OCTOBER:
                return "OCT";

            case Calendar.NOVEMBER:
                return "NOV";

            case Calendar.DECEMBER:
                return "DEC";

        }
        return "";
    }

    /**
     * Builds day-MON-year @ hh:mm AM/PM from the 12-hour HOUR field, which runs from 0 to 11. Hour
     * 0 is shown as 12, hours 1 to 9 get a leading zero, and the day is not padded. Example: day 7
     * of March, hour 0, minute 5, AM gives 7-MAR-<year> @ 12:05 AM.
     */
    public static String getDateTimeFormat(Calendar order_time) {
        String dateTime = order_time.get(Calendar.DAY_OF_MONTH) + "-"
            + getMonthName(order_time.get(Calendar.MONTH)) + "-" + order_time.get(Calendar.YEAR);
        dateTime += " @ ";
        dateTime += (order_time.get(Calendar.HOUR) < 10) ? (order_time.get(Calendar.HOUR) == 0 ? "12" : ("0" + order_time.get(Calendar.HOUR))) : order_time.get(Calendar.HOUR);
        dateTime += ":";
        dateTime += (order_time.get(Calendar.MINUTE) < 10) ? ("0" + order_time.get(Calendar.MINUTE)) : order_time.get(Calendar.MINUTE);
        dateTime += (order_time.get(Calendar.AM_PM) == 0) ? " AM" : " PM";
        return dateTime;
    }

    /**
     * Logs a behaviour event and sets the given screen as both current and previous screen.
     *
     * @param event_name    - event name
     * @param Previous_page - previous screen name
     * @param screen_name   - current screen name
     */
    public static void behaviourAnalytics(FirebaseAnalytics mFirebaseAnalytics, String event_name, String Previous_page, String screen_name) {
        // Previous_page goes only into the event; the shared screen fields both take screen_name.
        HashMap<String, String> behaviourAnalytics = new HashMap<>();
        behaviourAnalytics.put("previous_screen", Previous_page);
        behaviourAnalytics.put("screen_name", screen_name);
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(mFirebaseAnalytics, event_name, behaviourAnalytics);
        // Because PREVIOUS_SCREEN also becomes screen_name, the next call of the five-argument
        // overload reports this screen as its previous screen.
        Constants.CURRENT_SCREEN = screen_name;
        Constants.PREVIOUS_SCREEN = screen_name;
    }


    /**
     * Chains screen history. previous_screen is read from PREVIOUS_SCREEN before it is
     * overwritten, so calls for screen A and then screen B report A as the previous screen for B.
     * The history is shared static state, not kept per activity.
     */
    public static void behaviourAnalytics(FirebaseAnalytics mFirebaseAnalytics, String event_name, String screen_name, String object_name, String object_value) {
        Constants.CURRENT_SCREEN = screen_name;
        HashMap<String, String> behaviorAnalytics = new HashMap<>();
        behaviorAnalytics.put("previous_screen", Constants.PREVIOUS_SCREEN);
        behaviorAnalytics.put("current_screen", screen_name);
        behaviorAnalytics.put("object_name", object_name);
        behaviorAnalytics.put("object_value", object_value);
        Constants.PREVIOUS_SCREEN = screen_name;
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(mFirebaseAnalytics, event_name, behaviorAnalytics);
    }

    /**
     * Sends the same four keys as the six-argument overload, using current_screen and
     * object_value, while the overloads below use screen_name and object_type. None of these
     * overloads touches the shared screen fields.
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics mFirebaseAnalytics, String event_name, String Previous_Screen, String screen_name, String object_name, String object_value, WeakReference<Context> mContext) {
        HashMap<String, String> behaviorAnalytics = new HashMap<>();
        behaviorAnalytics.put("previous_screen", Previous_Screen);
        behaviorAnalytics.put("current_screen", screen_name);
        behaviorAnalytics.put("object_name", object_name);
        behaviorAnalytics.put("object_value", object_value);
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(mFirebaseAnalytics, event_name, behaviorAnalytics);
    }

    public static void customClickEventsAnalytics(FirebaseAnalytics mFirebaseAnalytics, String event_name, String Previous_Screen, String screen_name, String object_name, String object_value) {
        HashMap<String, String> behaviorAnalytics = new HashMap<>();
        behaviorAnalytics.put("previous_screen", Previous_Screen);
        behaviorAnalytics.put("current_screen", screen_name);
        behaviorAnalytics.put("object_name", object_name);
        behaviorAnalytics.put("object_value", object_value);
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(mFirebaseAnalytics, event_name, behaviorAnalytics);
    }

    /**
     * A position of -1 leaves the position key out of the event.
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics mFirebaseAnalytics, String event_name, String Previous_Screen, String screen_name, String object_name, String object_value, int position, WeakReference<Context> mContext) {
        HashMap<String, String> behaviorAnalytics = new HashMap<>();
        behaviorAnalytics.put("previous_screen", Previous_Screen);
        behaviorAnalytics.put("screen_name", screen_name);
        behaviorAnalytics.put("object_name", object_name);
        behaviorAnalytics.put("object_type", object_value);
        if (position != -1) {
            behaviorAnalytics.put("position", String.valueOf(position));
        }
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(mFirebaseAnalytics, event_name, behaviorAnalytics);
    }

    /**
     * Same keys as the overload above, plus action.
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics mFirebaseAnalytics, String event_name, String Previous_Screen, String screen_name, String object_name, String object_value, String Action, int position, WeakReference<Context> mContext) {
        HashMap<String, String> behaviorAnalytics = new HashMap<>();
        behaviorAnalytics.put("previous_screen", Previous_Screen);
        behaviorAnalytics.put("screen_name", screen_name);
        behaviorAnalytics.put("object_name", object_name);
        behaviorAnalytics.put("object_type", object_value);
        behaviorAnalytics.put("action", Action);
        if (position != -1) {
            behaviorAnalytics.put("position", String.valueOf(position));
        }
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(mFirebaseAnalytics, event_name, behaviorAnalytics);
    }

    /**
     * Each extra entry is split at its colons into a key and a value, so tab:offers adds tab with
     * offers, and parts after a second colon are dropped. An entry without a colon throws
     * ArrayIndexOutOfBoundsException. A later key overwrites an earlier one, including the fixed
     * keys set here.
     */
    public static void customClickEventsAnalytics(FirebaseAnalytics mFirebaseAnalytics, String event_name, String Previous_Screen, String screen_name, String object_name, String object_value, String[] related_screen_name_value, WeakReference<Context> mContext) {
        HashMap<String, String> behaviorAnalytics = new HashMap<>();
        behaviorAnalytics.put("previous_screen", Previous_Screen);
        behaviorAnalytics.put("screen_name", screen_name);
        behaviorAnalytics.put("object_name", object_name);
        behaviorAnalytics.put("object_type", object_value);
        for (String value : related_screen_name_value)
            behaviorAnalytics.put(value.split(":")[0], value.split(":")[1]);
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(mFirebaseAnalytics, event_name, behaviorAnalytics);
    }


    /**
     * epoch is in seconds. Multiplying by 1000L makes the product a long, because int
     * multiplication would overflow for current timestamps. The output is dd MMM, yyyy @ hh:mm a
     * in the device time zone, with US month names.
     */
    public static String getDateTimeFromTimestamp(int epoch) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd", Locale.US);
        SimpleDateFormat sdf3 = new SimpleDateFormat("MMM, yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epoch * 1000L);
        String date = "" + sdf2.format(cal.getTime());
        String time = sdf.format(cal.getTime());
        String month = sdf3.format(cal.getTime());
        return date + " " + month + " @ " + time;
    }

    /**
     * True when the target time lies within 30 minutes before or after now; 0 gives false.
     * toMinutes truncates, so a gap of 30 min 59 s counts as 30 and passes, while 31 minutes
     * fails.
     */
    public static Boolean showDeliveryConfirmationSection(int epoch) {
        if (epoch == 0) return false;
        long currentTime = System.currentTimeMillis();
        long targetTime = epoch * 1000L;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(currentTime - targetTime));
        return minutes <= 30;
    }

    /**
     * Formats the seconds timestamp as hh:mm a in the device time zone, for example 09:05 PM.
     */
    public static String getTimeFromTimestamp(int epoch) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(epoch * 1000L);
        return sdf.format(cal.getTime());
    }

    /**
     * Compares year, month and day as each calendar sees them in its own time zone; the time of
     * day is ignored.
     */
    public static boolean isSameDate(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.MONTH) == second.get(Calendar.MONTH) &&
            first.get(Calendar.DATE) == second.get(Calendar.DATE);
    }

    /**
     * Reads a process-wide static flag, which is lost when the process restarts.
     */
    public static boolean shouldRedirectHomeFromPla() {
        return Constants.SHOULD_REDIRECT_HOME_FROM_PLA;
    }

    /**
     * Sets the shared flag read by shouldRedirectHomeFromPla.
     */
    public static void setShouldRedirectHomeFromPla(boolean val) {
        Constants.SHOULD_REDIRECT_HOME_FROM_PLA = val;
    }

    /**
     * Sets the shared static flag read by isCnaDataRefreshed.
     */
    public static void setIsCnaDataRefreshed(boolean isDataRefreshed) {
        Constants.OUTLET_DATA_MENU_REFRESHED = isDataRefreshed;
    }

    public static boolean isCnaDataRefreshed() {
        return Constants.OUTLET_DATA_MENU_REFRESHED;
    }

    /**
     * True when the package is installed. For one package matched by name, a specific component
     * must also be explicitly enabled; a component left in its default manifest state returns
     * false. A package that is not installed is recorded and gives false.
     */
    public static boolean checkForPresentPackageName(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            if(packageName.equalsIgnoreCase("com.truecaller")) {
                ComponentName componentName = new ComponentName(packageName,"com.truecaller.truepay.UserRegistered");
                int state = context.getPackageManager().getComponentEnabledSetting(componentName);
                if(PackageManager.COMPONENT_ENABLED_STATE_ENABLED == state) {
                    return true;
                }
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return false;
    }


    /**
     * Upper-cases only the first character and leaves the rest as is: apple x gives Apple x. Null
     * or empty returns an empty string.
     */
    public static String captializeString(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Avoids repeating the maker when the model name already starts with it, case-sensitively.
     * Maker acme with model acme X1 gives Acme X1, and with model X1 gives Acme X1 as well.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return captializeString(model);
        } else {
            return captializeString(manufacturer) + " " + model;
        }
    }

    /**
     * append utm parameters in url
     */
    public static String getUrlWithUtmParameters(String URL) {
        // The fixed parameters are joined with & when the URL already has a query, otherwise with
        // ?.
        if (URL.contains("?")) {
            URL = URL.concat("&").concat("platform=android&ver=129&origin=sampleapp");
        } else {
            URL = URL.concat("?").concat("platform=android&ver=129&origin=sampleapp");
        }
        if (Constants.UTM_QUERY == null || Constants.UTM_QUERY.isEmpty()) {
            return URL;
        }
        try {
            // Keeps only the utm_campaign, utm_medium and utm_source pairs. A UTM_QUERY of
            // utm_source=a&foo=b&utm_medium=c adds utm_source=a&utm_medium=c.
            String[] utmQuerySplit = Constants.UTM_QUERY.split("&");
            StringBuilder builderString = new StringBuilder();
            // keep only the utm_campaign, utm_medium and utm_source parameters
            for (String query : utmQuerySplit) {
                // To avoid Array Index Out of Bound Exception
                int index = query.indexOf('=');
                if (index > -1 && index < query.length()) {
                    // The key is decoded only for the comparison; the raw pair is appended, so its
                    // encoding is kept.
                    String parameterName = URLDecoder.decode(query.substring(0, index), "UTF-8");
                    if (parameterName.toLowerCase().equalsIgnoreCase("utm_campaign")
                        || parameterName.equalsIgnoreCase("utm_medium")
                        || parameterName.equalsIgnoreCase("utm_source")) {
                        if (builderString.toString().isEmpty()) {
                            builderString.append(query);
                        } else {
                            builderString.append("&").append(query);
                        }
                    }
                }
            }
            // append utm parameter only if utm query is present
            if (builderString.length() > 1) {
                // The URL already contains ? from the fixed parameters, so this always takes the &
                // branch.
                if (URL.contains("?")) {
                    URL = URL.concat("&").concat(builderString.toString());
                } else {
                    URL = URL.concat("?").concat(builderString.toString());
                }
            }
        } catch (Exception e) {
            // On a failure such as a malformed percent escape, the URL is returned with the fixed
            // parameters only.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return URL;
    }


    /**
     * Returns the decoded value of the first pair whose decoded key equals parameterName, ignoring
     * case: utm_source=a%20b gives "a b". A missing key returns an empty string, and so does a
     * null UTM_QUERY, through the caught exception.
     */
    public static String getSpecificUtmParameter(String parameterName) {
        try {
            String[] utmQuerySplit = Constants.UTM_QUERY.split("&");
            // iterate on utm query string
            for (String query : utmQuerySplit) {
                // To avoid Array Index Out of Bound Exception
                int index = query.indexOf('=');
                if (index > -1 && index < query.length()) {
                    String encodedUtmParameter = URLDecoder.decode(query.substring(0, index), "UTF-8");
                    if (encodedUtmParameter.toLowerCase().equalsIgnoreCase(parameterName)) {
                        return URLDecoder.decode(query.substring(index + 1), "UTF-8");
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "";
    }


    /**
     * Null, empty, non-numeric and out-of-range values such as 3000000000 give false, while +5 and
     * -7 give true. Each false result is also recorded in Crashlytics.
     */
    public static boolean isStringAnInteger(String value) {
        boolean isInteger = true;
        try {
            Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException ne) {
            FirebaseCrashlytics.getInstance().recordException(ne);
            isInteger = false;
        }
        return isInteger;
    }


    /**
     * Builds the post-cart request body from the re-order cart item strings. Each item is split on
     * dashes into brand id, quantity, and the remaining fields rejoined as the item id. Example:
     * 3-2-12-4-30 gives brand 3, quantity 2 and id 12-4-30. Items with fewer than three fields are
     * skipped. The result is a one-element list whose map holds the items array as JSON under
     * cart_items.
     */
    public static ArrayList<HashMap<String, String>> getPostCartJson(CustomerOrder re_order) {
        ArrayList<HashMap<String, String>> postCartItemsWithConfig = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        JSONObject primaryJsonObject = new JSONObject();
        JSONArray childJsonArray = new JSONArray();
        try {
            int index = 0;
            for (String item : re_order.getCart_items()) {
                JSONObject childJsonObject = new JSONObject();
                String[] split = item.split("-");
                if (split.length >= 3) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 2; i < split.length; i++) {
                        if (i > 2) {
                            stringBuilder.append("-");
                        }
                        stringBuilder.append(split[i]);
                    }
                    childJsonObject.put("id", stringBuilder.toString());
                    childJsonObject.put("quantity", split[1]);
                    // remark and brand_name start empty, and brand_name is filled from the order
                    // details below when a matching item is found.
                    childJsonObject.put("remark", "");
                    childJsonObject.put("brand_id", split[0]);
                    childJsonObject.put("brand_name", "");
                    List<Item> cartItemsList = re_order.getOrder_details().getItems();
                    for (Item cartItem : cartItemsList) {
                        // Uses the fifth dash-separated field as the product id; a cart item with
                        // only three or four fields has none, so its brand name stays empty.
                        String product_id = split.length > 4 ? split[4] : null;
                        if (String.valueOf(cartItem.getPricable_id()).equals(product_id)) {
                            childJsonObject.put("brand_name", cartItem.getBrand_name());
                            break;
                        }
                    }
                    // index advances only for items that are kept, so the array has no gaps.
                    childJsonArray.put(index++, childJsonObject);
                }
            }
            // Set only after the loop, so a JSONException leaves cart_items as an empty JSON
            // object.
            primaryJsonObject.put("items", childJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        map.put("cart_items", primaryJsonObject.toString());
        postCartItemsWithConfig.add(map);
        return postCartItemsWithConfig;
    }

    /**
     * Returns false as soon as any non-intrinsic type has an option that is not sold out.
     * Otherwise it returns true, which includes a null list, a list of only intrinsic types and
     * types without option lists.
     */
    public static boolean checkAllCustomisationsSoldOut(ArrayList<SProductCustomizationType> productCustomizationTypes) {
        if (productCustomizationTypes != null) {
            for (SProductCustomizationType customizationType : productCustomizationTypes) {
                if (customizationType.getProductCustomizations() != null && !customizationType.isIntrinsic()) {
                    for (SProductCustomization customization : customizationType.getProductCustomizations()) {
                        if (!customization.isSold_out()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /* Get utm campaign from Constants.UTM_QUERY. */
    public static String getUtmCampaign() {
        // Null or blank UTM_QUERY returns an empty string.
        if (Constants.UTM_QUERY == null || Constants.UTM_QUERY.isBlank()) return "";
        /* Decode url query parameters from Constants.UTM_QUERY. */
        try {
            String query;
            // The whole query is decoded before splitting, so an encoded & or = inside a value
            // acts as a separator. The key match here is exact and case-sensitive, unlike
            // getSpecificUtmParameter.
            query = URLDecoder.decode(Constants.UTM_QUERY, "UTF-8");
            String[] utmParams = query.split("&"); // split utm query into parameters
            for (String utmParam : utmParams) {
                String[] splitParam = utmParam.split("="); // split param into key and value
                // A bare utm_campaign with no equals sign splits into one element, and the caught
                // ArrayIndexOutOfBoundsException returns an empty string.
                if (splitParam[0].equals("utm_campaign")) {
                    return splitParam[1]; // return value if utm_campaign key found
                }
            }
            return "";
        } catch (UnsupportedEncodingException | ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The toast reads as the label followed by " copied".
     */
    public static void copyTextToClipboard(Context context, String textToCopy, String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, textToCopy));
        Toast.makeText(context, label + " copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens an email client app, let the user select it and fill everything with the parameters
     */
    public static void sendEmail(Context c, String recipient, String subject, String message) {
        // SENDTO with a bare mailto: URI limits the chooser to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                recipient
        });
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);

        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            c.startActivity(Intent.createChooser(intent, "Choose an Email client:"));
        } catch (android.content.ActivityNotFoundException ex) {
            // The toast names the recipient when one is given, otherwise a fixed support address.
            // The event reports the stored customer id, or null when no user data is stored.
            String finalMessage = "Please write to us at " + "support@help.example";
            if (recipient != null && !recipient.isEmpty()) {
                finalMessage = "Please write to us at " + recipient;
            }
            Toast.makeText(c, finalMessage, Toast.LENGTH_SHORT).show();
            Customer mCustomer = new Gson().fromJson(AppSettings.getValue(c, "PREF_USER_DATA", ""), Customer.class);
            Events.emailClientAbsent(mCustomer != null && mCustomer.getCustomer_id() != null ?
                mCustomer.getCustomer_id() : null);
        }
    }

    /**
     * Converts the seconds timestamp to milliseconds and formats it in Asia/Kolkata. The caller's
     * formatter keeps that time zone afterwards. Null or negative input returns an empty string.
     */
    public static String convertTimestampToIST(Long timestamp, SimpleDateFormat dateFormat) {
        if (timestamp != null && timestamp >= 0) {
            Date date = new Date(timestamp * 1000);
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            return dateFormat.format(date);
        }
        return "";
    }

    /**
     * Counts whole days since the seconds timestamp, truncated: 36 hours ago gives 1. A timestamp
     * less than a day ahead gives 0, and one further ahead gives a negative count.
     */
    public static String getLapsedDays(Long timestamp) {
        if (timestamp != null && timestamp >= 0) {
            Date date = new Date(timestamp * 1000);
            Date currentDate = new Date();
            long millis = currentDate.getTime() - date.getTime();
            return Long.toString(TimeUnit.MILLISECONDS.toDays(millis));
        }
        return "";
    }

    /**
     * Blends each channel, alpha included, linearly and truncates. Ratio 0 returns from and ratio
     * 1 returns to; opaque black and white at 0.5 give 127 grey with alpha 255.
     */
    public static int blendColors(int from, int to, float ratio) {
        final float inverseRatio = 1.f - ratio;
        final float a = Color.alpha(from) * inverseRatio + Color.alpha(to) * ratio;
        final float r = Color.red(from) * inverseRatio + Color.red(to) * ratio;
        final float g = Color.green(from) * inverseRatio + Color.green(to) * ratio;
        final float b = Color.blue(from) * inverseRatio + Color.blue(to) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * The item type must exactly match one of six names, case-sensitively; a null type gives
     * false.
     */
    public static boolean isItemFreebieOrSampling(Item item) {
        final List<String> freebieTypes = Arrays.asList("FreebieItem", "FreeItem", "freebie_item", "free_item", "SamplingItem", "sampling_item");
        return item.getType() != null && freebieTypes.contains(item.getType());
    }

    /**
     * Delegates to SessionUtil, as do the other session helpers below.
     */
    public static HashMap<String, String> getHeaders(Context context) {
        return SessionUtil.getHeaders(context);
    }

    public static HashMap<String, String> getHeaders(Context context, String apiType) {
        return SessionUtil.getHeaders(context, apiType);
    }

    public static void getRefreshAuthToken(Context context) {
        SessionUtil.getRefreshAuthToken(context);
    }

    public static boolean isUserLoggedIn(Context context) {
        return SessionUtil.isUserLoggedIn(context);
    }

    /**
     * Delegates with a fixed brand constant from PaymentConstants.
     */
    public static String getParameterForPayTmWebsite(Context context) {
        return CommonUtils.getParameterForPayTmWebsite(PaymentConstants.BRAND_NAME_EATCLUB);
    }

    /**
     * Asks for fine and coarse location together; the answer arrives in the activity's
     * onRequestPermissionsResult with the same requestCode.
     */
    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    /**
     * Keeps the order in a static field shared across the app, which is lost when the process
     * restarts.
     */
    public static void saveLatestOrder(Feedback latestOrder) {
        Constants.latestOrder = latestOrder;
    }

}
