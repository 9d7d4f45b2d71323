/*
 * Builds every backend, asset and web URL from one base that is read from a system property when
 * the class loads. It also holds public static fields that screens read and write to share state.
 * Fixed endpoints are static final strings. Endpoints that need ids or flags are static methods
 * that join their arguments into the path or query, and a few are String.format patterns with %s
 * slots. Gateway URLs share a private payment prefix. Optional catalog query parameters go through
 * the query helper, which drops empty ones.
 */
package com.galtatia.util;

import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.Pass;
import com.galtatia.models.pass.UpgradedPass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * App-wide constants: the backend endpoints, analytics event and screen names, and the few values
 * that screens share while the app runs.
 * <p>
 * Every backend URL is built on one base URL, read once here from the Java system property
 * {@value #BASE_URL_PROPERTY}; without it the production host is used.
 */
public class Constants {

    /**
     * Setting this property after the class has initialised changes no URL, since BASE_URL is
     * final and every constant is derived from it at that moment.
     */
    public static final String BASE_URL_PROPERTY = "galtatia.base_url";

    /**
     * Static fields initialise in textual order. Java rejects a direct use of this field by a
     * field declared above it, and a use through a method such as getBaseURL() from such a field
     * would still see null. withSlash guarantees a trailing slash so paths can be appended
     * directly.
     */
    private static final String BASE_URL = withSlash(System.getProperty(BASE_URL_PROPERTY, "https://cart.shop.example/"));

    /**
     * Adds a slash only when it is missing: a base ending in "/v2" becomes ".../v2/", while one
     * already ending in "/" is returned unchanged.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    // Base URLs of the backend services
    public static final String ENDPOINT_BASE_URL = BASE_URL;
    public static final String ENDPOINT_ACCOUNTS_BASE_URL = BASE_URL;
    public static final String ENDPOINT_CART_BASE_URL = BASE_URL;
    public static final String ENDPOINT_CATALOG_BASE_URL = BASE_URL;
    public static final String ENDPOINT_PSLA_BASE_URL = BASE_URL;
    /**
     * The asset base is the only service base that differs; every image URL below hangs off
     * BASE_URL plus "assets/".
     */
    public static final String ENDPOINT_ASSET_BASE_URL = BASE_URL + "assets/";

    /**
     * Returns the same string as ENDPOINT_BASE_URL; both always end in a slash.
     */
    public static String getBaseURL() {
        return BASE_URL;
    }

    // Analytics event and screen names
    public static final String BUTTON_CLICK_EVENT = "button_click";
    public static final String CUSTOM_CLICK_EVENT = "custom_click";
    public static final String CUSTOM_SCREEN_EVENT = "custom_screen";
    public static final String CUSTOM_MODAL_OPEN = "custom_modal_open";
    public static final String CUSTOM_PRODUCT_IMAGE = "Product Image";
    /**
     * CURRENT_SCREEN and PREVIOUS_SCREEN are mutable statics with no locking that start empty;
     * screens overwrite them, and every reader sees whatever was written last.
     */
    public static String CURRENT_SCREEN = "";
    public static String PREVIOUS_SCREEN = "";

    // Login flow
    public static final String SIGN_IN_FRAGMENT = "SignInFragment";
    public static final String SIGN_UP_FRAGMENT = "SignUpFragment";
    /**
     * Built on the asset base, so these images follow the base URL property too.
     */
    public static final String SIGN_IN_IMAGE = ENDPOINT_ASSET_BASE_URL + "login/sign_in";
    public static final String SIGN_UP_IMAGE = ENDPOINT_ASSET_BASE_URL + "login/sign_up";
    public static final String REFERRAL_FRONTEND_VALIDATION_MESSAGE = "Please enter a valid referral code";

    // State shared between screens while the app runs
    public static String UTM_QUERY = "";
    /**
     * Stays 0 until some screen stores the measured window width, so code reading it earlier gets
     * zero.
     */
    public static int SCREEN_WIDTH_OF_WINDOW = 0;
    public static final int THRESHOLD_DISTANCE_FOR_ADDRESSES = 200;
    public static Calendar preorder_time = null;
    public static List<Pass> PURCHASED_PASS = new ArrayList<>();
    public static int SUBSCRIPTION_ITEM_IN_CART = 0;
    /**
     * The holders that start as null (preorder_time, UPGRADED_PASS, RUNNING_ORDER, latestOrder)
     * need a null check before use, unlike PURCHASED_PASS, which starts as an empty list.
     */
    public static List<UpgradedPass> UPGRADED_PASS = null;
    public static final String SUBSCRIPTION_ERROR_MESSAGE_ADD_TO_CART = "Only one membership can be added to the cart";
    public static RunningOrders RUNNING_ORDER = null;
    public static Feedback latestOrder = null;
    public static int FAQ_PASS_ID = 5;
    /**
     * These flags start false and are plain static booleans: one screen sets a flag and another
     * reads it later; nothing in this class resets them.
     */
    public static boolean FIREBASE_OPEN = false;
    public static boolean OUTLET_DATA_REFRESHED = false;
    public static boolean OUTLET_DATA_MENU_REFRESHED = false;
    public static boolean SHOULD_REFRESH_HOME = false;
    public static boolean SHOULD_REFRESH_PSLA = false;
    public static boolean SHOULD_REDIRECT_HOME = false;
    public static boolean SHOULD_REDIRECT_HOME_FROM_PLA = false;

    // Web pages
    public static final String ENDPOINT_BOX8_MONEY = "money/";
    public static final String BOX8_GOOGLE_FORM = BASE_URL + "feedback_form";

    /**
     * A method rather than a constant, but it returns the same text on every call because BASE_URL
     * is final.
     */
    public static String ENDPOINT_GALTATIA_CHAT() {
        return BASE_URL + "chat?platform=android";
    }

    // Maps (geocoding)
    public static String GET_PLACES_FROM_LATLONG(String latLng) {
        // The argument is appended as given, with no encoding, so a latLng of "1.5,2.5" yields
        // "...geocode/json?latlng=1.5,2.5"; the geocoding paths use the same base as everything
        // else.
        return BASE_URL + "maps/api/geocode/json?latlng=" + latLng;
    }

    public static String GET_LAT_LNG_FROM_PLACE(String placeId) {
        return BASE_URL + "maps/api/geocode/json?place_id=" + placeId;
    }

    // Customer and account
    public static final String ENDPOINT_CUSTOMER_DEVICE = BASE_URL + "customers/device";
    public static final String ENDPOINT_GET_CUSTOMER_DETAILS = BASE_URL + "customers/customer_details";
    public static final String ENDPOINT_EDIT_PROFILE = BASE_URL + "customers/profile";
    public static final String ENDPOINT_LOGOUT = BASE_URL + "customers/logout";
    public static final String ENDPOINT_CHANGE_PASSWORD = BASE_URL + "customers/change_password";
    public static final String ENDPOINT_FORGOT_PASSWORD = BASE_URL + "customers/forgot_password";
    public static final String ENDPOINT_RESET_PASSWORD = BASE_URL + "customers/reset_password";
    public static final String ENDPOINT_DELETE_ACCOUNT = BASE_URL + "customers/deactivate";
    public static final String ENDPOINT_GET_REFER_AND_EARN_DATA = BASE_URL + "customers/refer_and_earn";
    public static final String ENDPOINT_GET_REFERRAL_DATA = BASE_URL + "customers/referral_data";
    public static final String ENDPOINT_CORPORATE_ADD_ADDRESS = BASE_URL + "corporate/add_address";
    public static final String ENDPOINT_CORPORATE_REGISTER = BASE_URL + "corporate/register";
    public static final String ENDPOINT_CORPORATE_BANNER = BASE_URL + "corporate/banner";
    public static final String ENDPOINT_CORPORATE_LIST = BASE_URL + "corporate/list";
    public static final String ENDPOINT_CORPORATE_ADDRESSES = BASE_URL + "corporate/addresses";
    public static final String ENDPOINT_POST_CUSTOMER_ADDRESS = BASE_URL + "customer_address";
    public static final String ENDPOINT_BULK_ORDER = BASE_URL + "bulk_order";
    public static final String ENDPOINT_BULK_ORDER_BANNER = BASE_URL + "bulk_order/banner";

    /**
     * Booleans print as "true" or "false", so (true, false, false) yields
     * "...subscribe?is_email=true&is_sms=false&is_fb=false".
     */
    public static String ENDPOINT_GET_USER_PROMOTION_SUBSCRIBE(boolean isEmail, boolean isSms, boolean isFb) {
        return BASE_URL + "customer/subscribe?is_email=" + isEmail + "&is_sms=" + isSms + "&is_fb=" + isFb;
    }

    public static String ENDPOINT_PATCH_VEG_NONVEG(boolean isVeg) {
        return BASE_URL + "customers/food_preference?is_veg=" + isVeg;
    }

    /**
     * Doubles use Java's default text form, so 12.5 prints as "12.5", while a magnitude below
     * 0.001 prints in exponent form such as "1.0E-4". brand_id is fixed in the string rather than
     * taken from an argument.
     */
    public static String ENDPOINT_CHECK_OUTLET_AREA(double lat, double lon, String outletId) {
        return BASE_URL + "catalog/v1/outlets/inside?lat=" + lat + "&lon=" + lon + "&outlet_id=" + outletId + "&brand_id=19";
    }

    public static String ENDPOINT_GET_CUSTOMER_ADDRESS(String customerId) {
        return BASE_URL + "customer_address?customer_id=" + customerId;
    }

    /**
     * This method and the delete method below build the identical path for the same address id;
     * only their names differ.
     */
    public static String ENDPOINT_PUT_CUSTOMER_ADDRESS(String addressId) {
        return BASE_URL + "customer_address/" + addressId;
    }

    public static String ENDPOINT_DELETE_CUSTOMER_ADDRESS(String addressId) {
        return BASE_URL + "customer_address/" + addressId;
    }

    /**
     * page is inserted verbatim, so a null page prints as "page=null".
     */
    public static String ENDPOINT_GET_BOX8_MONEY_TRANSACTIONS(String page) {
        return BASE_URL + "customer_credit/transactions?page=" + page;
    }

    // Catalog
    public static String ENDPOINT_GET_CATALOG(String latLng, String outletId, String agentId, String reqServiceType) {
        // lat_lng is always present and comes first, so every optional parameter can start with
        // "&". outlet_id, agent_id and req_service_type appear only when they are non-empty.
        return BASE_URL + "catalog/v1/outlets/nearby?lat_lng=" + latLng
                + query("outlet_id", outletId) + query("agent_id", agentId) + query("req_service_type", reqServiceType);
    }

    /**
     * This overload never sends agent_id and appends coordinates and brand_id. For example,
     * brandId "7", latLng "1,2" and only serviceType "d" set give
     * "...nearby?lat_lng=1,2&req_service_type=d&brand_id=7".
     */
    public static String ENDPOINT_GET_CATALOG(String brandId, String latLng, String serviceType, String currentOutlet, String coordinates) {
        return ENDPOINT_GET_CATALOG(latLng, currentOutlet, null, serviceType) + query("coordinates", coordinates) + query("brand_id", brandId);
    }

    /**
     * Returns "" for a null or empty value so the parameter is left out entirely:
     * query("outlet_id", "12") gives "&outlet_id=12", and query("outlet_id", "") gives nothing.
     * Values are not encoded.
     */
    private static String query(String key, String value) {
        return value == null || value.isEmpty() ? "" : "&" + key + "=" + value;
    }

    /**
     * Unlike the catalog methods above, this writes req_service_type even when it is null, as
     * "req_service_type=null".
     */
    public static String getEndpointProductSpecificCatalog(String outletId, String reqServiceType) {
        return BASE_URL + "catalog/v1/outlets/" + outletId + "/products?req_service_type=" + reqServiceType;
    }

    // Images
    public static String ENDPOINT_IMAGE(String variant, String productId, String name, int width) {
        // The width sits before the product segment: ("thumb", "42", "a.png", 300) gives
        // "...assets/thumb/300/product/42/a.png".
        return ENDPOINT_ASSET_BASE_URL + variant + "/" + width + "/product/" + productId + "/" + name;
    }

    public static String ENDPOINT_IMAGE_BRAND(int brandId) {
        return ENDPOINT_ASSET_BASE_URL + "brand/" + brandId;
    }

    public static String ENDPOINT_IMAGE_CUSTOMIZATION_GROUPS(int brandId, int groupId) {
        return ENDPOINT_ASSET_BASE_URL + "customization_group/" + brandId + "/" + groupId;
    }

    public static String ENDPOINT_GET_AD_URL(int adId) {
        return ENDPOINT_ASSET_BASE_URL + "advertisement/" + adId;
    }

    public static String ENDPOINT_FETCH_IMAGE_CARD(String iconName) {
        return ENDPOINT_ASSET_BASE_URL + "payment/card/" + iconName;
    }

    public static String ENDPOINT_FETCH_IMAGE_PAYMENT_METHODS(int methodId) {
        return ENDPOINT_ASSET_BASE_URL + "payment/method/" + methodId;
    }

    public static String ENDPOINT_FETCH_IMAGE_PAYMENT_OPTIONS(int optionId) {
        return ENDPOINT_ASSET_BASE_URL + "payment/option/" + optionId;
    }

    /**
     * Returns exactly the URL of ENDPOINT_FETCH_IMAGE_PAYMENT_OPTIONS for the same id.
     */
    public static String ENDPOINT_FETCH_PAY_OPT_IMAGE(int optionId) {
        return ENDPOINT_FETCH_IMAGE_PAYMENT_OPTIONS(optionId);
    }

    // Cart and coupons
    public static final String ENDPOINT_GET_CART = BASE_URL + "cart";
    /**
     * Several pairs share one URL: cart get and add, coupon validate and remove, and the two
     * order-validate constants further down; only the names tell them apart.
     */
    public static final String ENDPOINT_ADD_TO_CART = BASE_URL + "cart";
    public static final String ENDPOINT_ADD_PASS = BASE_URL + "cart/add_pass";
    public static final String ENDPOINT_GET_COUPONS = BASE_URL + "coupons";
    public static final String ENDPOINT_VALIDATE_COUPON = BASE_URL + "cart/coupon";
    public static final String ENDPOINT_REMOVE_COUPON = BASE_URL + "cart/coupon";

    // Orders
    public static final String ENDPOINT_IS_ITEMS_DELIVERED = BASE_URL + "order/%s/items_delivered";
    /**
     * The items-delivered URL just above is a pattern with one %s for the order id, which
     * String.format must fill before the URL is used.
     */
    public static final String ENDPOINT_PLAY_WIN_REPEAT_LOCK_CHOICE = BASE_URL + "play_win_repeat/lock_choice";

    /**
     * page is an int and perPage a String, so page 2 with "10" gives
     * "...customer_orders?page=2&per_page=10".
     */
    public static String ENDPOINT_CUSTOMER_ORDER(int page, String perPage) {
        return BASE_URL + "order/customer_orders?page=" + page + "&per_page=" + perPage;
    }

    public static String ENDPOINT_ORDER_SUMMARY(String orderId) {
        return BASE_URL + "order/" + orderId + "/summary";
    }

    /**
     * The cancel URL ends in order_status rather than in a path named for cancelling.
     */
    public static String ENDPOINT_CANCEL_ORDER(String orderId) {
        return BASE_URL + "order/" + orderId + "/order_status";
    }

    public static String ENDPOINT_TRACK_ORDER_DETAILS(String orderId, String brandId) {
        return BASE_URL + "order/track_order_details?order_id=" + orderId + "&brand_id=" + brandId;
    }

    public static String ENDPOINT_DELIVERY_CONFIRMATION(boolean isDelivered, String orderId) {
        return BASE_URL + "order/" + orderId + "/delivery_confirmation?is_delivered=" + isDelivered;
    }

    public static String ENDPOINT_ORDER_FEEDBACK(String orderId) {
        return BASE_URL + "order/" + orderId + "/feedback";
    }

    public static String ENDPOINT_GET_EMAIL_RECEIPT(String encryptedTrackingId) {
        return BASE_URL + "order/receipt?tracking_id=" + encryptedTrackingId;
    }

    /**
     * amount uses Float's text form, so 99.5f prints "99.5" and 100f prints "100.0".
     */
    public static String ENDPOINT_GET_SIGNED_URL(float amount, String id) {
        return BASE_URL + "third_party/agent_offer/signed_url?amount=" + amount + "&id=" + id;
    }

    public static String ENDPOINT_PLAY_WIN_REPEAT_GAME_INFO(String selectedChoice, String gameCode) {
        return BASE_URL + "play_win_repeat/game_info?selected_choice=" + selectedChoice + "&game_code=" + gameCode;
    }

    // Payment: options, validation and checkout
    public static final String ENDPOINT_PAYMENT_OPTIONS = BASE_URL + "payment/options";
    public static final String ENDPOINT_ORDER_VALIDATE = BASE_URL + "order/validate";
    public static final String ENDPOINT_GET_VALIDATE_ORDER = BASE_URL + "order/validate";
    public static final String ENDPOINT_POST_CUSTOMER_CHECKOUT = BASE_URL + "v2/order/checkout";
    public static final String ENDPOINT_GET_LINKED_WALLETS = BASE_URL + "payment_accounts/linked_wallets";
    public static final String ENDPOINT_CARD_CHECK_LINKING_OPTIONS = BASE_URL + "payment_accounts/check_linking";

    // Payment: bill generators of each gateway
    private static final String PAYMENT = BASE_URL + "payment/";
    public static final String ENDPOINT_GET_PAYTM_BILL_GENERATOR = PAYMENT + "paytm/bill";
    public static final String ENDPOINT_GET_PAYTM_BILL_GENERATOR_UPI = PAYMENT + "paytm/upi/bill";
    public static final String ENDPOINT_GET_PAYTM_BILL_GENERATOR_NB = PAYMENT + "paytm/netbanking/bill";
    public static final String ENDPOINT_GET_FREECHARGE_BILL_GENERATOR = PAYMENT + "freecharge/bill";
    public static final String ENDPOINT_GET_OLA_BILL_GENERATOR = PAYMENT + "ola/bill";
    public static final String ENDPOINT_GET_PAYU_BILL_GENERATOR = PAYMENT + "payu/bill";
    public static final String ENDPOINT_GET_PHONEPE_BILL_GENERATOR = PAYMENT + "phonepe/bill";
    public static final String ENDPOINT_GET_PHONEPE_ACCOUNT_DETAILS = PAYMENT + "phonepe/account_details";
    public static final String ENDPOINT_GET_SIMPL_BILL_GENERATOR = PAYMENT + "simpl/bill";
    public static final String ENDPOINT_GET_SIMPL_ORDER_UPDATE = PAYMENT + "simpl/order_update";
    public static final String ENDPOINT_POST_EPAYLATER_BILL_GENERATOR = PAYMENT + "epaylater/bill";
    public static final String ENDPOINT_MOBIKIWIK_CREATE = PAYMENT + "mobikwik/create";

    // Payment: Paytm
    public static final String ENDPOINT_PAYTM_UPI_CHECK_STATUS = PAYMENT + "paytm/upi/check_status";
    public static final String ENDPOINT_GET_PAYTM_CHECKSUM_FOR_DELETE_SAVED_CARD = PAYMENT + "paytm/saved_card/delete_checksum";
    public static final String ENDPOINT_GET_PAYTM_DELETE_CARD = PAYMENT + "paytm/saved_card/delete";
    /**
     * A String.format pattern with three %s slots, filled in the order customer_id, mid, checksum.
     */
    public static final String ENDPOINT_GET_PAYTM_FETCH_SAVED_CARD = PAYMENT + "paytm/saved_card?customer_id=%s&mid=%s&checksum=%s";
    /**
     * Pattern with one %s slot, the card id.
     */
    public static final String ENDPOINT_SAVED_CARD_CHECKSUM = PAYMENT + "paytm/saved_card/checksum?card_id=%s";
    public static final String PAYTM_GET_INSTRUMENTS = PAYMENT + "paytm/instruments";
    public static final String PAYTM_WALLET_LINK_GENERATE_OTP = PAYMENT + "paytm/wallet/generate_otp";
    public static final String PAYTM_WALLET_LINK_VALIDATE_OTP = PAYMENT + "paytm/wallet/validate_otp";
    public static final String PAYTM_WALLET_ADD_MONEY_BALANCE = PAYMENT + "paytm/wallet/add_money";
    public static final String PAYTM_WALLET_ONE_TAP_PAYMENT = PAYMENT + "paytm/wallet/one_tap";
    public static final String PAYTM_WALLET_UNLINK = PAYMENT + "paytm/wallet/unlink";

    // Payment: Freecharge
    public static final String FREECHARGE_CHECK_LINKING = PAYMENT + "freecharge/check_linking";
    public static final String FREECHARGE_CHECK_WALLET_BALANCE = PAYMENT + "freecharge/wallet_balance";
    public static final String FREECHARGE_CREATE = PAYMENT + "freecharge/create";
    public static final String FREECHARGE_DEBIT_WALLET_BALANCE = PAYMENT + "freecharge/debit";
    public static final String FREECHARGE_GENERATE_OTP = PAYMENT + "freecharge/generate_otp";
    public static final String FREECHARGE_VALIDATE_OTP = PAYMENT + "freecharge/validate_otp";
    public static final String FREECHARGE_UNLINK_ACCESS_TOKEN = PAYMENT + "freecharge/unlink";

    // Payment: Google Pay
    public static final String GOOGLE_PAY_INITIATE_INTENT = PAYMENT + "google_pay/initiate_intent";
    public static final String GOOGLE_PAY_INITIATE_COLLECT = PAYMENT + "google_pay/initiate_collect";
    public static final String GOOGLE_PAY_CHECK_STATUS = PAYMENT + "google_pay/check_status";

    // Payment: LazyPay
    public static final String LAZYPAY_ELIGIBILTY = PAYMENT + "lazypay/eligibility";
    public static final String LAZYPAY_REQUEST_OTP = PAYMENT + "lazypay/request_otp";
    public static final String LAZYPAY_VALIDATE_OTP = PAYMENT + "lazypay/validate_otp";
    public static final String LAZYPAY_AUTO_DEBIT = PAYMENT + "lazypay/auto_debit";

    // Payment: PayPal
    public static final String PAYPAL_LINK_ACCOUNT = PAYMENT + "paypal/link_account";
    public static final String PAYPAL_UNLINK_ACCOUNT = PAYMENT + "paypal/unlink_account";
    public static final String PAYPAL_GET_ACCESS_TOKEN = PAYMENT + "paypal/access_token";
    public static final String PAYPAL_CHECK_STATUS = PAYMENT + "paypal/check_status";
    public static final String PAYPAL_ELIGIBILITY_AUTO_PAY = PAYMENT + "paypal/eligibility";
    public static final String PAYPAL_CONFIRM_ORDER = PAYMENT + "paypal/confirm_order";
    public static final String PAYPAL_AUTOMATIC_CONFIRM_ORDER = PAYMENT + "paypal/automatic_confirm_order";

    // Payment: Sodexo
    public static final String SODEXO_SAVED_CARD = PAYMENT + "sodexo/saved_cards";
    public static final String SODEXO_CREATE_TRANSACTION = PAYMENT + "sodexo/create_transaction";

    /**
     * Unlike the other gateway URLs, this one takes an id, appended as the last path segment.
     */
    public static String SODEXO_REMOVE_SAVED_CARD(String cardId) {
        return PAYMENT + "sodexo/saved_cards/" + cardId;
    }

    // Payment: Axis UPI
    public static final String AXIS_GENERATE_INTENT = PAYMENT + "axis/generate_intent";
    public static final String AXIS_GENERATE_TOKEN = PAYMENT + "axis/generate_token";
    public static final String AXIS_VALIDATE_VPA = PAYMENT + "axis/validate_vpa";
    public static final String AXIS_CHECK_STATUS = PAYMENT + "axis/check_status";

    // Payment: Amazon Pay
    public static final String ENDPOINT_AMAZON_PAY_AUTHENTICATION = PAYMENT + "amazon_pay/authenticate";
    public static final String ENDPOINT_AMAZON_PAY_WALLET_BALANCE = PAYMENT + "amazon_pay/wallet_balance";
    public static final String ENDPOINT_AMAZON_PAY_UNLINK = PAYMENT + "amazon_pay/unlink";
    public static final String ENDPOINT_AMAZON_PAY_DEBIT = PAYMENT + "amazon_pay/debit";
    /**
     * Pattern with two %s slots, channel then version.
     */
    public static final String ENDPOINT_AMAZON_PAY_VALIDATE = PAYMENT + "amazon_pay/validate?channel=%s&version=%s";

    // Payment: Airtel
    public static final String AIRTEL_CHECK_LINKING = PAYMENT + "airtel/check_linking";
    public static final String AIRTEL_GENERATE_OTP = PAYMENT + "airtel/generate_otp";
    public static final String AIRTEL_VALIDATE_OTP = PAYMENT + "airtel/validate_otp";
    public static final String AIRTEL_LINK_ACCOUNT = PAYMENT + "airtel/link_account";
    public static final String AIRTEL_UNLINK = PAYMENT + "airtel/unlink";
    public static final String AIRTEL_FETCH_BALANCE = PAYMENT + "airtel/balance";
    public static final String AIRTEL_DIRECT_DEBIT = PAYMENT + "airtel/debit";
}
