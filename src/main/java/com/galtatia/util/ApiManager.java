package com.galtatia.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.models.ContestInfo;
import com.galtatia.models.FeedbackData;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ApiManager {

    /**
     * These request codes are also what listeners match on. The remaining codes are declared
     * further down the class.
     */
    public static final int ASYNC_PROMOTION_SUBSCRIBE = 1027;
    public static final int ASYNC_PUT_CUSTOMER_ADDRESS = 1038;
    public static final int ASYNC_GET_COUPONS = 1021;
    public static final int ASYNC_TRACK_ORDER_DETAILS = 1029;
    public static final int ASYNC_ORDER_DELIVERED = 1028;
    public static final int ASYNC_GET_FAQ = 1025;
    public static final int ASYNC_VALIDATE_COUPON_CODE = 1022;

    /**
     * These are the JSON keys of the request bodies, so renaming one changes what the server
     * receives.
     */
    private static final String VERIFIED_PHONE = "verified_phone";
    private static final String EMAIL = "email";
    private static final String PHONE_NO = "phone_no";
    private static final String NAME = "name";
    private static final String MENU_ID = "menu_id";
    private static final String OUTLET_ID = "outlet_id";
    private static final String COUPON_CHANNEL_NAME = "coupon_channel_name";
    private static final String CODE = "code";
    private static final String LAT = "lat";
    private static final String LON = "lon";
    private static final String OUTLET_SERVICE_TYPE = "outlet_service_type";
    private static final String LOCALITY = "locality";
    private static final String LANDMARK = "landmark";
    private static final String ADDRESS_LINE_HASH = "address_line_hash";
    private static final String ADDRESS_ID = "address_id";
    private static final String ADDRESS_TYPE = "address_type";
    private static final String PLATFORM = "platform";
    private static final String DEVICE_ID = "device_id";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String BRAND_ID = "brand_id";
    private static final String ORDER_CANCELLED = "cancelled";
    private static final String STATUS = "status";

    /**
     * This method is:
     * - Used for updating the FCM token on the server.
     * - Request type => PUT
     *
     * @param mContext     Context used for the request headers
     * @param device_token unique token to be updated for the FCM
     * @param device_id    id of the device
     */
    public static void putCustomerDevice(Context mContext, String device_token, String device_id) {
        // The server expects a list of maps, so the single device entry is wrapped in a
        // one-element list.
        ArrayList<HashMap<String, String>> customerDevice = new ArrayList<>();
        HashMap<String, String> request = new HashMap<>();
        request.put(DEVICE_TOKEN, device_token);
        request.put(DEVICE_ID, device_id);
        // The brand id is fixed at 19 and sent as the string "19".
        request.put(BRAND_ID, String.valueOf(19));
        request.put(PLATFORM, "android");
        customerDevice.add(request);

        String url = Constants.ENDPOINT_CUSTOMER_DEVICE;
        try {
            // With no callback, the result is never delivered. Request code 1 is not one of the
            // ASYNC_ constants.
            OkHttpTask.builder()
                    .setContext(mContext)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(1)
                    .setHeader(SessionUtil.getHeaders(mContext, "V1"))
                    .setCallback(null)
                    .build()
                    .executeAsync(customerDevice);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used to get address details of a lat long.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_ADDRESS_FROM_MAP_API
     */
    public static void getAddressFromLatLng(OkHttpTaskListener mListener, String lat_lng) {
        // The listener must be a Fragment, Activity or Service. Any other type fails the Service
        // cast with a ClassCastException, which is not caught. A detached Fragment yields a null
        // context.
        Context context = null;
        // This resolution pattern repeats in every listener-based method below and follows the
        // same rule.
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.GET_PLACES_FROM_LATLONG(lat_lng)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_ADDRESS_FROM_MAP_API)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        }  catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used to get lat long of a place
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_LAT_LNG_FROM_MAP_API
     */
    public static void getLatLngFromMapApi(OkHttpTaskListener mListener, String place_id) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        try {

            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.GET_LAT_LNG_FROM_PLACE(place_id)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_LAT_LNG_FROM_MAP_API)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for fetching near by outlet details, using the saved lat long.
     * - Request type => GET, response is cached
     * - The response is sent to the listener with requestCode = ASYNC_GET_OUTLET
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void fetchNearbyOutlet(OkHttpTaskListener mListener, String agent_id, String outlet_id, String req_service) {

        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The catalog URL combines the saved coordinates from AddressUtil with the passed outlet,
        // agent and service. Caching is enabled, so a repeat of the same URL may be served from
        // cache.
        String url = Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CATALOG(AddressUtil.getLatLngV2(), outlet_id, agent_id, req_service));
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_OUTLET)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .enableCache(true)
                    .build()
                    .executeAsync("");
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for fetching next available outlet, using the saved lat long.
     * - Request type => GET, response is cached
     * - The response is sent to the listener with requestCode = ASYNC_GET_OUTLET
     *
     * @param brand_id      String type - Brand Id of the required outlet
     * @param context       context used for the request headers
     * @param serviceType   String type
     * @param currentOutlet String type - id of the current outlet
     * @param coordinates   String type
     */
    public static void getNearbyOutlet(OkHttpTaskListener mOkHttpListener, String brand_id, Context context, String currentOutlet, String serviceType, String coordinates) {
        // This uses the same cached catalog endpoint as fetchNearbyOutlet, but with the current
        // outlet added. Headers come from the passed context rather than from the listener.
        String url = Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CATALOG(brand_id, AddressUtil.getLatLngV2(), serviceType, currentOutlet, coordinates));

        try {
            OkHttpTask.builder()
                    .setContext(null)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_OUTLET)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mOkHttpListener)
                    .enableCache(true)
                    .build()
                    .executeAsync("");
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for fetching customer details.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_CUSTOMER_DETAILS
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void getCustomerDetails(OkHttpTaskListener mListener) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_GET_CUSTOMER_DETAILS;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_CUSTOMER_DETAILS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for fetching refer and earn data of current customer.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_REFER_AND_EARN_DATA
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void getReferAndEarnData(OkHttpTaskListener mListener) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_GET_REFER_AND_EARN_DATA;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_REFER_AND_EARN_DATA)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * This method does a logout of the customer on the server.
     * - Request type => POST
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void logoutCustomer(OkHttpTaskListener mListener) {
        Context context = null;
        if (mListener instanceof Fragment)
            context = ((Fragment) mListener).getContext();
        else if (mListener instanceof Activity)
            context = (Activity) mListener;
        else
            context = (Service) mListener;

        String url = Constants.ENDPOINT_LOGOUT;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_LOGOUT)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for deleting customer account from the server.
     * - Request type => PUT
     * - The response is sent to the listener with requestCode = ASYNC_DELETE_ACCOUNT
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     * @param phone_no  phone number of the customer
     */
    public static void deleteCustomer(OkHttpTaskListener mListener, String phone_no) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The body is a one-element list holding the phone number and the fixed brand id 19.
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(PHONE_NO, phone_no);
        params.put(BRAND_ID, String.valueOf(19));
        request.add(params);

        String url = Constants.ENDPOINT_DELETE_ACCOUNT;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_DELETE_ACCOUNT)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for submitting customer birthday.
     * - Request type => PUT
     * - The response is sent to the listener with requestCode = ASYNC_EDIT_BIRTHDAY
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void putCustomerBirthday(OkHttpTaskListener mListener, Customer c) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_EDIT_PROFILE;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_EDIT_BIRTHDAY)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(new Gson().toJson(c));
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for getting order confirmation details.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_ORDER_CONFIRM
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void getOrderConfirmation(OkHttpTaskListener mListener, String order_id) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_ORDER_SUMMARY(order_id);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_ORDER_CONFIRM)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The listener receives the response under GET_AGENT_OFFER, not under a signed-url specific
     * code. The URL is used as built, without UTM parameters.
     */
    public static void getSignedUrl(OkHttpTaskListener mListener, float amount, String id) {
        Context context = null;
        if (mListener instanceof Fragment)
            context = ((Fragment) mListener).getContext();
        else if (mListener instanceof Activity)
            context = (Activity) mListener;
        else
            context = (Service) mListener;

        String url = Constants.ENDPOINT_GET_SIGNED_URL(amount, id);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(GET_AGENT_OFFER)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for cancelling an order.
     * - Request type => PUT
     * - The response is sent to the listener with requestCode = ASYNC_CANCEL_ORDER
     *
     * @param mListener    call back to be used to communicate with fragment, activity or service
     * @param order_id     String type
     */
    public static void cancelOrder(OkHttpTaskListener mListener, String order_id) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // A cancellation is a PUT whose body sets status to "cancelled" for the order in the path.
        params.put(STATUS, ORDER_CANCELLED);
        request.add(params);
        String url = Constants.ENDPOINT_CANCEL_ORDER(order_id);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_CANCEL_ORDER)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for getting coupons.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_COUPONS
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void getCoupons(OkHttpTaskListener mListener) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_GET_COUPONS;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_COUPONS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for validating coupon code.
     * - Request type => POST
     * - The response is sent to the listener with requestCode = ASYNC_VALIDATE_COUPON_CODE
     *
     * @param mListener      call back to be used to communicate with fragment, activity or service
     * @param currentAddress address whose lat long and id are sent, if it has a lat long
     * @param menu_id        String type - menu id of the outlet
     * @param outlet_id      String type - outlet id
     * @param coupon_coude   String type - code of the coupon applied
     */
    public static void validateCoupon(OkHttpTaskListener mListener, Address currentAddress, String menu_id, String outlet_id, String coupon_coude) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        // This map is raw so the saved address coordinates can go in without a String conversion.
        // The request list still declares String values.
        HashMap params = new HashMap<>();
        params.put(MENU_ID, menu_id);
        params.put(OUTLET_ID, outlet_id);
        params.put(COUPON_CHANNEL_NAME, "App");
        params.put(CODE, coupon_coude);
        params.put(OUTLET_SERVICE_TYPE, AddressUtil.getOutletServiceCode());
        // The saved address supplies the default coordinates. This needs AddressUtil.getAddress()
        // to be non-null, or the call throws before any request is sent.
        params.put(LAT, AddressUtil.getAddress().getLat());
        params.put(LON, AddressUtil.getAddress().getLon());

        // The current address overrides the saved coordinates only when both its lat and lon are
        // non-null. Only then is address_id sent. A half-filled address leaves the saved values in
        // place.
        if (currentAddress != null && currentAddress.getLat() != null && currentAddress.getLon() != null) {
            // Appending "" turns the coordinates and id into strings, so a null id is sent as the
            // text "null".
            params.put(LAT, currentAddress.getLat() + "");
            params.put(LON, currentAddress.getLon() + "");
            params.put(ADDRESS_ID, currentAddress.getId() + "");
        }
        request.add(params);
        validateCoupon(mListener, request);
    }

    /**
     * Posts a coupon validation request whose parameters the caller has built; the response is
     * sent to the listener with requestCode = ASYNC_VALIDATE_COUPON_CODE.
     */
    public static void validateCoupon(OkHttpTaskListener mListener, ArrayList<HashMap<String, String>> request) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_VALIDATE_COUPON;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_VALIDATE_COUPON_CODE)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for setting subscriptions for promotions.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_PROMOTION_SUBSCRIBE
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     * @param is_email  subscription to email promotions
     * @param is_sms    subscription to sms promotions
     * @param is_fb     subscription to fb promotions
     */
    public static void userPromotionSubscribe(OkHttpTaskListener mListener, boolean is_email, boolean is_sms, boolean is_fb) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The subscription flags travel in the URL of a GET, not in a body.
        String url = Constants.ENDPOINT_GET_USER_PROMOTION_SUBSCRIBE(is_email, is_sms, is_fb);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_PROMOTION_SUBSCRIBE)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Posts the delivery confirmation of the order, without a callback
    public static void itemsNotDelivered(Context context, String orderID, boolean is_delivered) {
        String url = Constants.ENDPOINT_DELIVERY_CONFIRMATION(is_delivered, orderID);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_ORDER_DELIVERED)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(null)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for fetching track order details.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_TRACK_ORDER_DETAILS
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     * @param id        String type - id of the order which has to be tracked
     */
    public static void fetchTrackOrderDetails(OkHttpTaskListener mListener, String id, String brand_id) {

        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The brand id is part of the tracking URL alongside the order id.
        String url = Constants.ENDPOINT_TRACK_ORDER_DETAILS(id, brand_id);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_TRACK_ORDER_DETAILS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for updating the cart.
     * - Request type => PUT
     * - The response is sent to the listener with requestCode = ASYNC_UPDATE_CART
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     * @param cartList  ArrayList type
     */

    public static void putCart(OkHttpTaskListener mListener, ArrayList<HashMap<String, String>> cartList) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // Updating a cart PUTs to the same endpoint that getCart reads from.
        String url = Constants.ENDPOINT_GET_CART;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_UPDATE_CART)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(cartList);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * This method is:
     * - Used for getting wallet money transactions.
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_BOX8_MONEY
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     * @param page      int type
     */

    public static void getBox8MoneyTransactions(OkHttpTaskListener mListener, int page) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // page is converted to a string for the path, e.g. 2 becomes "2".
        String url = Constants.ENDPOINT_GET_BOX8_MONEY_TRANSACTIONS("" + page);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_BOX8_MONEY)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for creating the cart.
     * - Request type => POST
     * - The response is sent to the listener with requestCode = ASYNC_CREATE_CART
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     * @param cartList  ArrayList type
     */
    public static void postCart(OkHttpTaskListener mListener, ArrayList<HashMap<String, String>> cartList) throws JSONException {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_ADD_TO_CART;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_CREATE_CART)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(cartList);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * - Used for the corporates (office campuses) whose name matches the search text
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_CORPORATE_LIST
     */
    public static void getCorporateList(OkHttpTaskListener mListener, String searchText, String outletId) {
        String url = Uri.parse(Constants.ENDPOINT_CORPORATE_LIST).buildUpon()
                .appendQueryParameter("search", searchText)
                .appendQueryParameter("outlet_id", outletId).build().toString();
        getCorporateData(mListener, url, ASYNC_GET_CORPORATE_LIST);
    }

    /**
     * - Used for the delivery addresses (buildings, towers) of one corporate
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_CORPORATE_ADDRESS_LIST
     */
    public static void getCorporateAddressList(OkHttpTaskListener mListener, int corporateId, String outletId) {
        String url = Uri.parse(Constants.ENDPOINT_CORPORATE_ADDRESSES).buildUpon()
                .appendQueryParameter("corporate_id", String.valueOf(corporateId))
                .appendQueryParameter("outlet_id", outletId).build().toString();
        getCorporateData(mListener, url, ASYNC_GET_CORPORATE_ADDRESS_LIST);
    }

    private static void getCorporateData(OkHttpTaskListener mListener, String url, int requestCode) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(requestCode)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for getting all the addresses tagged to the customer
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_GET_CUSTOMER_ADDRESS
     *
     * @param mListener   call back to be used to communicate with fragment, activity or service
     * @param customer_id customer_id for raising a get request
     */
    public static void getCustomerAddress(OkHttpTaskListener mListener, String customer_id) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        String url = Constants.ENDPOINT_GET_CUSTOMER_ADDRESS(customer_id);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_CUSTOMER_ADDRESS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for deleting a customer address
     * - Request type => DELETE
     * - The response is sent to the listener with requestCode = ASYNC_DELETE_CUSTOMER_ADDRESS
     *
     * @param mListener   call back to be used to communicate with fragment, activity or service
     * @param address_id  address_id for raising a delete request
     */
    public static void deleteCustomerAddress(OkHttpTaskListener mListener, int address_id) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The int address id is turned into a string for the path, e.g. 15 becomes "15".
        String url = Constants.ENDPOINT_DELETE_CUSTOMER_ADDRESS("" + address_id);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(ASYNC_DELETE_CUSTOMER_ADDRESS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used to create new address for the saved outlet
     * - Request type => POST
     * - The response is sent to the listener with requestCode = ASYNC_POST_CUSTOMER_ADDRESS
     *
     * @param mListener     call back to be used to communicate with fragment, activity or service
     * @param landmark      landmark submitted by user, sent only if not empty
     * @param address_id    address line hash
     * @param locality      locality submitted by the user
     * @param address_image address type
     */
    public static void postCustomerAddress(OkHttpTaskListener mListener, String landmark, String address_id,
                                           String locality, int address_image) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // This requires a saved outlet in the context's settings. Its id is sent as a string so
        // the new address is tied to that outlet.
        String outlet_id = String.valueOf(Util.getSavedOutlet(context).getId());

        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // An empty landmark is left out of the body instead of being sent blank. A null landmark
        // throws here.
        if (!landmark.isEmpty())
            params.put(LANDMARK, landmark);
        params.put(ADDRESS_LINE_HASH, address_id);
        params.put(LOCALITY, locality);
        params.put(ADDRESS_TYPE, "" + address_image);
        params.put(OUTLET_ID, outlet_id);
        request.add(params);
        String url = Constants.ENDPOINT_POST_CUSTOMER_ADDRESS;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_POST_CUSTOMER_ADDRESS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for updating an old address
     * - Request type => PUT
     * - The response is sent to the listener with requestCode = ASYNC_PUT_CUSTOMER_ADDRESS
     *
     * @param mListener       call back to be used to communicate with fragment, activity or service
     * @param address_id      id of the address to be updated
     * @param landmark        landmark submitted by user
     * @param address_line_id address line hash
     * @param locality        locality submitted by the user, sent only if not empty
     * @param address_type    address type
     */
    public static void putCustomerAddress(OkHttpTaskListener mListener, int address_id, String landmark,
                                          String address_line_id, String locality, int address_type) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();

        params.put(ADDRESS_LINE_HASH, address_line_id);
        params.put(ADDRESS_TYPE, "" + address_type);
        // Here the landmark is always sent, even if blank. Only an empty locality is omitted, and
        // a null locality throws.
        params.put(LANDMARK, landmark);
        if (!locality.isEmpty()) {
            params.put(LOCALITY, locality);
        }
        request.add(params);
        // The address id goes into the path, not the body. The body carries only the fields being
        // changed.
        String url = Constants.ENDPOINT_PUT_CUSTOMER_ADDRESS("" + address_id);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_PUT_CUSTOMER_ADDRESS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for posting feedback to the order.
     * - Request type => POST
     * - The response is sent to the listener with requestCode = ASYNC_CREATE_ORDER_FEEDBACK
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void createOrderFeedback(OkHttpTaskListener mListener, FeedbackData feedback) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The feedback object is serialised whole with Gson. Its order id also selects the URL, so
        // feedback must be non-null.
        String request = new Gson().toJson(feedback);
        String url = Constants.ENDPOINT_ORDER_FEEDBACK(feedback.getOrder_id());
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_CREATE_ORDER_FEEDBACK)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for customer orders
     * - Request type => GET
     * - The response is sent to the listener with requestCode = ASYNC_CUSTOMER_ORDERS
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void getCustomerOrders(OkHttpTaskListener mListener, int per_page, int page) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // page is passed as an int and per_page as a string, matching the endpoint builder's
        // parameter types.
        String url = Constants.ENDPOINT_CUSTOMER_ORDER(page, "" + per_page);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_CUSTOMER_ORDERS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This method is:
     * - Used for removing the applied coupon
     * - Request type => DELETE
     * - The response is sent to the listener with requestCode = ASYNC_REMOVE_COUPON_CODE
     *
     * @param mListener call back to be used to communicate with fragment, activity or service
     */
    public static void removeCoupon(OkHttpTaskListener mListener, String serviceType) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The query is built by plain concatenation, so serviceType and the saved lat and lon are
        // sent exactly as given. A null saved address throws before the request is built.
        String url = Constants.ENDPOINT_REMOVE_COUPON + "?outlet_service_type=" + serviceType
                + "&lat=" + AddressUtil.getAddress().getLat() + "&lon=" + AddressUtil.getAddress().getLon();
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(ASYNC_REMOVE_COUPON_CODE)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void addPass(OkHttpTaskListener mListener, String pass_id, String serviceType) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("pass_id", pass_id);
        params.put(OUTLET_SERVICE_TYPE, serviceType);
        request.add(params);
        String url = Constants.ENDPOINT_ADD_PASS;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_UPDATE_CART)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * This shares the edit-profile endpoint with putCustomerBirthday but sends a list-wrapped map
     * of name, phone and email, and reports under ASYNC_EDIT_PROFILE.
     */
    public static void putProfileDetails(OkHttpTaskListener mListener, String name, String phone_no, String email) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(NAME, name);
        params.put(PHONE_NO, phone_no);
        params.put(EMAIL, email);
        // The phone number is always marked verified, so this should only be called after the
        // number has been confirmed.
        params.put(VERIFIED_PHONE, "true");
        request.add(params);
        String url = Constants.ENDPOINT_EDIT_PROFILE;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.PUT)
                    .setRequestCode(ASYNC_EDIT_PROFILE)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * These are the request codes that listeners switch on to tell responses apart. Each call
     * should use a distinct value.
     */
    public static final int ASYNC_REMOVE_COUPON_CODE = 1047;
    public static final int ASYNC_CUSTOMER_ORDERS = 1046;
    public static final int ASYNC_CREATE_ORDER_FEEDBACK = 1045;
    public static final int ASYNC_DELETE_CUSTOMER_ADDRESS = 1037;
    public static final int ASYNC_GET_CUSTOMER_ADDRESS = 1036;
    public static final int ASYNC_CREATE_CART = 1033;
    public static final int ASYNC_GET_CORPORATE_LIST = 1034;
    public static final int ASYNC_GET_CORPORATE_ADDRESS_LIST = 1035;
    public static final int ASYNC_BOX8_MONEY = 1031;
    public static final int ASYNC_UPDATE_CART = 1030;
    public static final int ASYNC_ORDER_CONFIRM = 1042;
    public static final int ASYNC_CANCEL_ORDER = 1043;
    public static final int ASYNC_EDIT_BIRTHDAY = 1041;
    public static final int ASYNC_DELETE_ACCOUNT = 1057;
    public static final int ASYNC_POST_CUSTOMER_ADDRESS = 1012;
    public static final int ASYNC_GET_LAT_LNG_FROM_MAP_API = 1013;
    public static final int ASYNC_GET_CUSTOMER_DETAILS = 1014;
    public static final int ASYNC_GET_REFER_AND_EARN_DATA = 1017;
    public static final int ASYNC_GET_TERMS = 1018;
    public static final int ASYNC_EDIT_PROFILE = 1019;
    public static final int ASYNC_LOGOUT = 1015;

    public static final int ASYNC_GET_ADDRESS_FROM_MAP_API = 1009;
    public static final int ASYNC_GET_OUTLET = 1010;
    public static final int ASYNC_GET_SIGNED_URL = 1055;
    public static final int ASYNC_GET_PLAY_WIN_REPEAT = 1053;
    public static final int ASYNC_POST_PLAY_WIN_REPEAT = 1054;
    public static final int ASYNC_BULK_ORDER = 1032;
    public static final int ASYNC_BULK_ORDER_BANNER = 1049;
    public static final int ASYNC_CHECK_OUTLET_AREA = 1011;
    public static final int ASYNC_CHANGE_PASSWORD = 1020;
    public static final int ASYNC_RESET_PASSWORD = 1023;
    public static final int ASYNC_VERIFICATION_CODE = 1024;
    public static final int ASYNC_CORPORATE_ADD_ADDRESS = 1039;
    public static final int ASYNC_CORPORATE_REGISTER = 1040;
    public static final int ASYNC_CORPORATE_BANNER = 1048;

    /**
     * Unlike the other calls, this sends its own v2 accept header and a bearer token instead of
     * the session headers. It runs synchronously, returning the response body on the calling
     * thread.
     */
    public static String setFoodPref(Context context, boolean isVeg, String token) throws IOException {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("accept", "application/vnd.phpl.v2");
        headers.put("Authorization", "Bearer " + token);
        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_PATCH_VEG_NONVEG(isVeg)))
                .setMethod(RequestMethod.PATCH)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(headers)
                .setCallback(null)
                .build()
                .executeSync("");
    }

    /**
     * This is a synchronous call that returns the customer's saved Sodexo cards.
     */
    /**
     * This is a synchronous call that returns the customer's transactional details (running
     * orders, passes, latest order). A stored user token, when there is one, is sent in place of
     * the session token.
     */
    public static String getTransactionalDetails(Context context, String userAuthToken, int appVersionCode) throws IOException {
        HashMap<String, String> headers = SessionUtil.getHeaders(context, "V3");
        if (userAuthToken != null && !userAuthToken.isEmpty()) {
            headers.put("Authorization", "Bearer " + userAuthToken);
        }
        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_BASE_URL + "v5/customer/transactional_details?ver=" + appVersionCode))
                .setMethod(RequestMethod.GET)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(headers)
                .setCallback(null)
                .build()
                .executeSync("");
    }

    public static String getSodexoSavedCard(Context context) throws IOException {
        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Constants.SODEXO_SAVED_CARD)
                .setMethod(RequestMethod.GET)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(SessionUtil.getHeaders(context, "V1"))
                .setCallback(null)
                .build()
                .executeSync("");
    }

    /**
     * This is a synchronous call that returns the response body. outletId is appended to the query
     * unencoded, and a null becomes "outlet_id=null".
     */
    public static String getCart(Context context, String outletId) throws IOException {
        String url = Constants.ENDPOINT_GET_CART + "?outlet_id=" + outletId;
        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(url))
                .setMethod(RequestMethod.GET)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(SessionUtil.getHeaders(context, "V1"))
                .setCallback(null)
                .build()
                .executeSync("");
    }

    /**
     * This is a synchronous POST of the given body to the product-specific catalog. IOException is
     * passed to the caller rather than logged here.
     */
    public static String getProductSpecificCatalog(Context context, String requestBody) throws IOException {
        // A missing saved outlet id stays null and is passed to the endpoint builder as is.
        String outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", null);
        // falls back to the saved service type when no catalog service type is set
        String reqServiceType = AppSettings.getValue(context, "CATALOG_REQ_SERVICE_TYPE", null);
        // An empty or whitespace-only catalog service type counts as unset and falls back to the
        // saved service type. That value may itself be null.
        if(reqServiceType == null || reqServiceType.isBlank()){
            reqServiceType = AppSettings.getValue(context, "PREF_SERVICE_TYPE", null);
        }

        String url = Constants.getEndpointProductSpecificCatalog(outletId, reqServiceType);
        return OkHttpTask.builder()
                .setContext(context)
                .setUrl(Util.getUrlWithUtmParameters(url))
                .setMethod(RequestMethod.POST)
                .setRequestCode(OkHttpTask.REQ_SYNC)
                .setHeader(SessionUtil.getHeaders(context))
                .setCallback(null)
                .build()
                .executeSync(requestBody);
    }

    public static void getPlayWinRepeatDetails(OkHttpTaskListener mListener, ContestInfo contestInfo) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // A null contest is replaced by empty choice and game code values, so the request still
        // goes out.
        if(contestInfo == null){
            contestInfo = new ContestInfo("", "");
        }
        String url = Constants.ENDPOINT_PLAY_WIN_REPEAT_GAME_INFO(contestInfo.getSelected_choice(), contestInfo.getGame_code());
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_PLAY_WIN_REPEAT)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void postPlayWinRepeatDetails(OkHttpTaskListener mListener, ContestInfo contest) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // contest must be non-null here. Unlike the GET variant, there is no fallback.
        params.put("selected_choice", contest.getSelected_choice());
        params.put("game_code", contest.getGame_code());
        request.add(params);
        String url = Constants.ENDPOINT_PLAY_WIN_REPEAT_LOCK_CHOICE;
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_POST_PLAY_WIN_REPEAT)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Requests sent with this code reach the listener's callback under this number. Any other
     * constant sharing the value gives the listener the same code.
     */
    public static final int GET_AGENT_OFFER = 1055;

    public static void getAgentOffers(OkHttpTaskListener mListener, String agent_identifier, Integer outletId, String serviceType, String outletList) {
        Context context = null;
        if (mListener instanceof Fragment) {
            context = ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            context = (Activity) mListener;
        } else {
            context = (Service) mListener;
        }
        // The endpoint ends in "?", so each branch below appends only query pairs and never
        // another "?".
        String url = Constants.ENDPOINT_CART_BASE_URL + "third_party/agent_offer/get_offer?";
        // A non-blank outletList takes precedence and is appended as given, as a ready-made query
        // string. In that case agent_identifier, outletId and serviceType are ignored.
        if(outletList != null && !outletList.isBlank()){
            url += outletList;
        }else if(agent_identifier != null && !agent_identifier.isBlank()){
            url += "agent_identifier=" + agent_identifier;
            if(outletId != null){
                url += "&outlet_id=" + outletId;
            }
            if(serviceType != null && !serviceType.isBlank()){
                url += "&service_type=" + serviceType;
            }
        }else {
            // With neither an outlet list nor an agent identifier, no request is made and the
            // listener is never called back.
            return;
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(GET_AGENT_OFFER)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            // Unlike the other calls, the failure is only recorded and not printed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Banner image id of the party order screen; requestCode = ASYNC_BULK_ORDER_BANNER.
     */
    public static void getBulkOrderImageId(OkHttpTaskListener mListener) {
        execute(mListener, Constants.ENDPOINT_BULK_ORDER_BANNER, RequestMethod.GET, ASYNC_BULK_ORDER_BANNER, null);
    }

    /**
     * A party order enquiry; requestCode = ASYNC_BULK_ORDER.
     */
    public static void postBulkOrder(OkHttpTaskListener mListener, String name, String mobile, String email,
                                     String date, String count, String company, String venue) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(NAME, name);
        params.put(PHONE_NO, mobile);
        params.put(EMAIL, email);
        params.put("date", date);
        params.put("count", count);
        params.put("company", company);
        params.put("venue", venue);
        request.add(params);
        execute(mListener, Constants.ENDPOINT_BULK_ORDER, RequestMethod.POST, ASYNC_BULK_ORDER, request);
    }

    private static Context getContext(OkHttpTaskListener mListener) {
        if (mListener instanceof Fragment) {
            return ((Fragment) mListener).getContext();
        } else if (mListener instanceof Activity) {
            return (Activity) mListener;
        }
        return (Service) mListener;
    }

    /**
     * A null request body sends an empty one.
     */
    private static void execute(OkHttpTaskListener mListener, String url, RequestMethod method, int requestCode,
                                ArrayList<HashMap<String, String>> request) {
        Context context = getContext(mListener);
        try {
            OkHttpTask task = OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(url))
                    .setMethod(method)
                    .setRequestCode(requestCode)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(mListener)
                    .build();
            if (request == null)
                task.executeAsync("");
            else
                task.executeAsync(request);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Banner image id of the corporate screen; requestCode = ASYNC_CORPORATE_BANNER.
     */
    public static void getCorporateImageId(OkHttpTaskListener mListener) {
        execute(mListener, Constants.ENDPOINT_CORPORATE_BANNER, RequestMethod.GET, ASYNC_CORPORATE_BANNER, null);
    }

    /**
     * Whether the outlet delivers to the point; the meta of the answer tells. Longitude comes
     * before latitude. requestCode = ASYNC_CHECK_OUTLET_AREA.
     */
    public static void checkOutletArea(OkHttpTaskListener mListener, double lon, double lat, String outletId) {
        execute(mListener, Constants.ENDPOINT_CHECK_OUTLET_AREA(lat, lon, outletId), RequestMethod.GET, ASYNC_CHECK_OUTLET_AREA, null);
    }

    /**
     * A new address with no outlet tied to it; requestCode = ASYNC_POST_CUSTOMER_ADDRESS.
     */
    public static void postAddress(OkHttpTaskListener mListener, String landmark, String addressLine, String locality, String addressType) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        if (!landmark.isEmpty())
            params.put(LANDMARK, landmark);
        params.put(ADDRESS_LINE_HASH, addressLine);
        params.put(LOCALITY, locality);
        params.put(ADDRESS_TYPE, addressType);
        request.add(params);
        execute(mListener, Constants.ENDPOINT_POST_CUSTOMER_ADDRESS, RequestMethod.POST, ASYNC_POST_CUSTOMER_ADDRESS, request);
    }

    /**
     * An address at an existing corporate; requestCode = ASYNC_CORPORATE_ADD_ADDRESS.
     */
    public static void corporateAddAddress(OkHttpTaskListener mListener, int corporateId, String addressLine, String landmark, String locality, int addressType) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("corporate_id", "" + corporateId);
        params.put(ADDRESS_LINE_HASH, addressLine);
        params.put(LANDMARK, landmark);
        params.put(LOCALITY, locality);
        params.put(ADDRESS_TYPE, "" + addressType);
        request.add(params);
        execute(mListener, Constants.ENDPOINT_CORPORATE_ADD_ADDRESS, RequestMethod.POST, ASYNC_CORPORATE_ADD_ADDRESS, request);
    }

    /**
     * A new corporate with its first address; requestCode = ASYNC_CORPORATE_REGISTER.
     */
    public static void registerCorporate(OkHttpTaskListener mListener, String corporateName, String landmark, String addressLine, String locality, int addressType) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("corporate_name", corporateName);
        params.put(LANDMARK, landmark);
        params.put(ADDRESS_LINE_HASH, addressLine);
        params.put(LOCALITY, locality);
        params.put(ADDRESS_TYPE, "" + addressType);
        request.add(params);
        execute(mListener, Constants.ENDPOINT_CORPORATE_REGISTER, RequestMethod.POST, ASYNC_CORPORATE_REGISTER, request);
    }

    /**
     * The signed-in customer's new password; requestCode = ASYNC_CHANGE_PASSWORD.
     */
    public static void putPasswordChange(OkHttpTaskListener mListener, String currentPassword, String newPassword, String confirmPassword) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("current_password", currentPassword);
        params.put("password", newPassword);
        params.put("password_confirmation", confirmPassword);
        request.add(params);
        execute(mListener, Constants.ENDPOINT_CHANGE_PASSWORD, RequestMethod.PUT, ASYNC_CHANGE_PASSWORD, request);
    }

    /**
     * Sends a verification code to the email or mobile; requestCode = ASYNC_VERIFICATION_CODE.
     */
    public static void postRequestVerificationCode(OkHttpTaskListener mListener, String emailOrMobile) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("email_or_mobile", emailOrMobile);
        request.add(params);
        execute(mListener, Constants.ENDPOINT_FORGOT_PASSWORD, RequestMethod.POST, ASYNC_VERIFICATION_CODE, request);
    }

    /**
     * A new password set with the verification code; requestCode = ASYNC_RESET_PASSWORD.
     */
    public static void putRequestPasswordChange(OkHttpTaskListener mListener, String verificationCode, String newPassword, String confirmPassword, String emailOrMobile) {
        ArrayList<HashMap<String, String>> request = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("verification_code", verificationCode);
        params.put("password", newPassword);
        params.put("password_confirmation", confirmPassword);
        params.put("email_or_mobile", emailOrMobile);
        request.add(params);
        execute(mListener, Constants.ENDPOINT_RESET_PASSWORD, RequestMethod.PUT, ASYNC_RESET_PASSWORD, request);
    }
}
