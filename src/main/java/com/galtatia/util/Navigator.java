/*
 * Collects static helpers that each build an explicit Intent for one screen, put that screen's
 * inputs in as extras and start it. Callers and the started activities agree on extra names only
 * through this class. The class holds no state. Keys are literal strings, constants of the target
 * activity, or string resources resolved through the given Context at call time. Helpers that need
 * an answer call startActivityForResult with a request code, so the caller's onActivityResult
 * receives it, and those taking a plain Context cast it to Activity first. Some models are sent as
 * Gson JSON strings, and the order-confirmed helpers read a stored transaction id from
 * AppSettings.
 */
package com.galtatia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.ActivityAccountDetails;
import com.galtatia.activities.ActivityEatclubCredit;
import com.galtatia.activities.ActivityMap;
import com.galtatia.activities.ActivitySavedCards;
import com.galtatia.activities.AddressActivity;
import com.galtatia.activities.Box8MoneyTerms;
import com.galtatia.activities.BulkOrderActivity;
import com.galtatia.activities.BulkOrderFormActivity;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.CustomerChooseAddressListActivity;
import com.galtatia.activities.CustomerUpdateAddressActivity;
import com.galtatia.activities.FaqAnswerActivity;
import com.galtatia.activities.LoginActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.MapAddressActivity;
import com.galtatia.activities.Offers;
import com.galtatia.activities.OrderConfirmedActivity;
import com.galtatia.activities.OrderSummaryActivity;
import com.galtatia.activities.PickLocationActivity;
import com.galtatia.activities.PlacesResultActivity;
import com.galtatia.activities.PlayWinRepeatActivity;
import com.galtatia.activities.GaltatiaWebViewActivity;
import com.galtatia.activities.PreOrderActivity;
import com.galtatia.activities.ProductCustomizeActivity;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity;
import com.galtatia.coupons.CouponsActivity;
import com.galtatia.customization.CustomizationActivity;
import com.galtatia.deleteaccount.DeleteAccountActivity;
import com.galtatia.faq.views.activity.FaqActivity;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Landmark;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.faq.UiElement;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.refunds.Refund;
import com.galtatia.orderconfirmation.OrderConfirmationActivity;
import com.galtatia.ordertracking.ActivityOrderDetails;
import com.galtatia.ordertracking.ActivityOrderFeedback;
import com.galtatia.ordertracking.TrackOrderActivity;
import com.galtatia.payment.PaymentActivity;
import com.galtatia.payment.accounts.LinkedPaymentsActivity;
import com.galtatia.promotionsubscription.PromotionSubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

public class Navigator {

    public static void offerActivity(Context context)
    {
        // The cast below means context must really be an Activity; an application or service
        // Context throws ClassCastException before anything starts.
        Intent intent = new Intent(context,Offers.class);
        ((Activity)context).startActivity(intent);
    }

    public static void playWinRepeatActivity(Context context)
    {
        Intent intent = new Intent(context, PlayWinRepeatActivity.class);
        ((Activity) context).startActivity(intent);
    }
    /**
     * Same cast rule as offerActivity; the extra string is the only addition.
     */
    public static void offerActivityWithExtra(Context context, String extra) {
        Intent intent = new Intent(context, Offers.class);
        // The key is the text of R.string.firebase_deeplink rather than a literal, so the receiver
        // has to look the value up with that same resource text.
        intent.putExtra(context.getString(R.string.firebase_deeplink), extra);
        ((Activity) context).startActivity(intent);
    }

    public static void mainActivity(Context context) {
        // No task flags are set, so MainActivity is pushed onto the caller's current task and the
        // caller stays below it on the back stack.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void mainActivityWithExtra(Context context, Box8Notification box8Notification) {

        Intent intent = new Intent(context, MainActivity.class);
        // The notification object is stored under the literal key notification for MainActivity to
        // read back.
        intent.putExtra("notification", box8Notification);
        // setFlags replaces any flags already on the intent. NEW_TASK together with CLEAR_TASK
        // empties the target task, so MainActivity becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The string is sent under the key "facebookDeepLink".
     */
    public static void mainActivityWithFacebookDeepLink(Context context, String facebookDeepLink) {
        Intent intent = new Intent(context, MainActivity.class);
        // Unlike the Firebase helpers below, this key is a literal string rather than a resource
        // lookup.
        intent.putExtra("facebookDeepLink", facebookDeepLink);
        context.startActivity(intent);
    }

    public static void mainActivityWithFirebaseDeepLink(Context context, int mainActivity) {
        Intent intent = new Intent(context, MainActivity.class);
        // putExtra(String, int) stores a primitive int here, so the receiver must read it with
        // getIntExtra under the intent_firebase_deeplink resource text.
        intent.putExtra(context.getString(R.string.intent_firebase_deeplink), mainActivity);
        context.startActivity(intent);
    }

    public static void mainActivityWithFirebaseDeepLinkWithExtra(Context context, int mainActivity, String extra) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(context.getString(R.string.intent_firebase_deeplink), mainActivity);
        // Two different resource keys are used: intent_firebase_deeplink carries the int and
        // firebase_deeplink carries the string. Reading either value with the other key finds
        // nothing.
        intent.putExtra(context.getString(R.string.firebase_deeplink), extra);
        context.startActivity(intent);
    }


    public static void mainActivityWithFirebaseDeepLinkAndCategory(Context context, int mainActivity,
                                                          String categoryCode, String brandId, Boolean isBrandSpecificUrls, Boolean enableBrandSpecificCategory) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(context.getString(R.string.intent_firebase_deeplink), mainActivity);
        // Category code and brand id use literal keys, while the two flags below use resource
        // keys; each must be read back with the matching kind of key.
        intent.putExtra("FIREBASE_CATEGORY_CODE", categoryCode);
        intent.putExtra("FIREBASE_BRAND_ID", brandId);
        // The Boolean arguments are boxed, so Java picks the putExtra(String, Serializable)
        // overload. A null is stored as null instead of failing on unboxing, and getBooleanExtra
        // then returns its default.
        intent.putExtra(context.getString(R.string.intent_brand_specific_urls), isBrandSpecificUrls);
        intent.putExtra(context.getString(R.string.intent_brand_specific_category), enableBrandSpecificCategory);
        context.startActivity(intent);
    }

    public static void shareReferralCode(Context context) {
        context.startActivity(new Intent(context, ShareReferralCodeActivity.class));
    }

    public static void opeMainActivityAndClearAllStackedActivity(Context context, String tabToBeOpenedKey) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task that will hold MainActivity before it starts,
        // so every screen stacked there is gone, and back from MainActivity does not return to the
        // caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The tab key is attached only when non-null, so with null the receiver finds no extra
        // entry at all.
        if (tabToBeOpenedKey != null)
            intent.putExtra("extra", tabToBeOpenedKey);

        context.startActivity(intent);

    }

    public static void navigateToMainActivityTabSelected(Context context, String selectedTabTag, Boolean isToNavigateOrderTab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both extras hang on the tag: with a null tag, navigate_to_order is not sent even when
        // isToNavigateOrderTab is true.
        if (selectedTabTag != null) {
            intent.putExtra("selected_tab", selectedTabTag);
            intent.putExtra("navigate_to_order", isToNavigateOrderTab);
        }

        context.startActivity(intent);
    }

    public static void activityPickLocation(Activity activity) {
        // The picked location comes back to this activity's onActivityResult under
        // RequestCodes.START_PICK_LOCATION.
        activity.startActivityForResult(new Intent(activity, PickLocationActivity.class), RequestCodes.START_PICK_LOCATION);
    }

    public static void openCategoryNavigatorForPrimary(Activity activity, int parentCategoryId, boolean isForSuperSaver, int brandId) {
        Intent intent = new Intent(activity, CategoryNavigatorActivity.class);
        // isForPrimaryBrand true sets these two primary helpers apart from the Fragment variant,
        // which sends false and no category or super-saver values.
        intent.putExtra("isForPrimaryBrand", true);
        intent.putExtra("isForSuperSaver", isForSuperSaver);
        intent.putExtra("categoryId", parentCategoryId);
        intent.putExtra("brandId", brandId);
        activity.startActivityForResult(intent, RequestCodes.START_CATEGORY_NAVIGATOR);
    }

    public static void openCategoryNavigatorForPrimaryUsingProductId(Activity activity, int parentCategoryId, boolean isForSuperSaver, int brandId, int productId) {
        Intent intent = new Intent(activity, CategoryNavigatorActivity.class);
        intent.putExtra("isForPrimaryBrand", true);
        intent.putExtra("isForSuperSaver", isForSuperSaver);
        intent.putExtra("categoryId", parentCategoryId);
        // Same extras as openCategoryNavigatorForPrimary plus productId. Both use the same request
        // code, so onActivityResult cannot tell from the code alone which helper opened the
        // navigator.
        intent.putExtra("productId", productId);
        intent.putExtra("brandId", brandId);
        activity.startActivityForResult(intent, RequestCodes.START_CATEGORY_NAVIGATOR);
    }

    public static void openCategoryNavigator(Fragment fragment, int brandId) {

        // A Fragment that is not attached has no Context. The call then returns without starting
        // anything, and the caller gets neither a result nor an error.
        if (fragment.getContext() == null)
            return;
        Intent intent = new Intent(fragment.getContext(), CategoryNavigatorActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("isForPrimaryBrand", false);
        // Starting through the Fragment sends the result to the Fragment's own onActivityResult
        // rather than only to the host activity's.
        fragment.startActivityForResult(intent, RequestCodes.START_CATEGORY_NAVIGATOR);
    }


    public static void activityCart(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    public static void moveToActivityCredits(Context context) {
        context.startActivity(new Intent(context, ActivityEatclubCredit.class));
    }

    public static void activityBox8LazyPayTerms(Context context, String loadUrl, String title) {
        // Passes loadUrl and title under the web view's own key constants and sends no
        // METHOD_TYPE, so the web view keeps its default request method.
        Intent intent = new Intent(context, GaltatiaWebViewActivity.class);
        intent.putExtra(GaltatiaWebViewActivity.LOAD_URL, loadUrl);
        intent.putExtra(GaltatiaWebViewActivity.TITLE, title);

        context.startActivity(intent);
    }

    public static void activityGaltatiaWebViewUsingPostRequest(Context context, String loadUrl, String title, String methodType) {
        Intent intent = new Intent(context, GaltatiaWebViewActivity.class);
        intent.putExtra(GaltatiaWebViewActivity.LOAD_URL, loadUrl);
        intent.putExtra(GaltatiaWebViewActivity.TITLE, title);
        // The only difference from activityBox8LazyPayTerms is this METHOD_TYPE extra; what the
        // value changes is decided inside GaltatiaWebViewActivity.
        intent.putExtra(GaltatiaWebViewActivity.METHOD_TYPE, methodType);
        context.startActivity(intent);
    }

    public static void activityProductCustomize(Context context, SProduct product,
                                                boolean isAddToCartFromCart, String screenName,
                                                String eventCategory, Boolean isFromMain) {

        // isG_ct() picks the screen: true opens CustomizationActivity with keys taken from its
        // Companion, false opens ProductCustomizeActivity with literal keys. Both get the same
        // five values and the same request code, so onActivityResult cannot tell which screen
        // answered.
        if (product.isG_ct()) {
            Intent intent = new Intent(context, CustomizationActivity.class);
            intent.putExtra(CustomizationActivity.Companion.getProductKeyName(), product);
            intent.putExtra(CustomizationActivity.Companion.getEventCategoryKeyName(), eventCategory);
            intent.putExtra(CustomizationActivity.Companion.getScreenNameKeyName(), screenName);
            intent.putExtra(CustomizationActivity.Companion.isFromCartKeyName(), isAddToCartFromCart);
            intent.putExtra(CustomizationActivity.Companion.isFromMainKeyName(), isFromMain);
            ((Activity) context).startActivityForResult(intent, RequestCodes.START_PRODUCT_CUSTOMIZATION);
        } else {
            Intent intent = new Intent(context, ProductCustomizeActivity.class);
            // These literal keys must match what ProductCustomizeActivity reads. The product is
            // passed as an object extra, which compiles only because SProduct is Parcelable or
            // Serializable.
            intent.putExtra("product", product);
            intent.putExtra("eventCategory", eventCategory);
            intent.putExtra("screenName", screenName);
            intent.putExtra("isFromCart", isAddToCartFromCart);
            intent.putExtra("isFromMain", isFromMain);
            ((Activity) context).startActivityForResult(intent, RequestCodes.START_PRODUCT_CUSTOMIZATION);
        }

    }

    public static void customerChooseAddressListActivity(Context context, boolean isFromProfile) {
        Intent intent = new Intent(context, CustomerChooseAddressListActivity.class);
        // isFromProfile is the only extra, so the list screen learns nothing else about who opened
        // it.
        intent.putExtra("isFromProfile", isFromProfile);
        context.startActivity(intent);
    }

    public static void addressActivity(Context context) {
        context.startActivity(new Intent(context, AddressActivity.class));
    }


    public static void loginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void loginActivityNoRedirection(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // noRedirection true is the only difference from loginActivity; after the plain call the
        // receiver finds this key absent rather than false.
        intent.putExtra("noRedirection", true);
        context.startActivity(intent);
    }

    public static void loginActivityForResult(Context context, int tabToOpen) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The keys isforresult (lower case) and tabid are sent only by this overload. All three
        // loginActivityForResult overloads share RequestCodes.START_LOGIN, so the caller has to
        // tell them apart by its own state.
        intent.putExtra("isforresult", true);
        intent.putExtra("tabid", tabToOpen);
        ((Activity) context).startActivityForResult(intent, RequestCodes.START_LOGIN);
    }

    public static void loginActivityForResult(Context context, boolean isFromCorporate) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Sends only isFromCorporate, with no tab id or button id, to the same request code as the
        // other overloads.
        intent.putExtra("isFromCorporate", isFromCorporate);
        ((Activity) context).startActivityForResult(intent, RequestCodes.START_LOGIN);
    }

    /**
     * Request code 3 as well; the corporate screen gets its buttonId back as "ButtonId".
     */
    public static void loginActivityForResult(Context context, boolean isFromCorporate, int buttonId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFromCorporate", isFromCorporate);
        intent.putExtra("ButtonId", buttonId);
        ((Activity) context).startActivityForResult(intent, RequestCodes.START_LOGIN);
    }

    public static void paymentActivity(Context context, boolean isCreditsSelected) {
        Intent intent = new Intent(context, PaymentActivity.class);
        // The credits choice travels as a primitive boolean, so the receiver reads it with
        // getBooleanExtra.
        intent.putExtra("isCreditsSelected", isCreditsSelected);
        context.startActivity(intent);
    }
    /**
     * The seconds argument is multiplied by 1000 before storing, so the value passed is
     * treated as seconds: 30 becomes 30000. Flags clear the existing task, so
     * back does not return to payment.
     */
    public static void asyncOrderConfirmation(Context context, String trackingOrderId, String merchantOrderId, boolean isPostPayment, boolean isFromPayment, long seconds) {
            Intent intent = new Intent(context, OrderConfirmationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("tracking_order_id", trackingOrderId);
            intent.putExtra("merchant_order_id", merchantOrderId);
            intent.putExtra("post_payment", isPostPayment);
            intent.putExtra("is_from_payment", isFromPayment);
            intent.putExtra("order_confirmation_window", seconds * 1000);
            context.startActivity(intent);
    }

    public static void trackOrderActivity(Context context, String trackingOrderId, boolean isFromConfirmation, boolean isPostPayment) {
        // The request code is the literal 6 rather than a RequestCodes constant, so the caller's
        // onActivityResult must compare against 6.
        Intent intent = new Intent(context, TrackOrderActivity.class);
        // The tracking id goes under active_order_tracking_id, not the tracking_id key that the
        // FAQ and refund helpers use.
        intent.putExtra("active_order_tracking_id", trackingOrderId);
        intent.putExtra("is_from_confirmation", isFromConfirmation);
        intent.putExtra("post_payment", isPostPayment);
        ((Activity) context).startActivityForResult(intent, 6);
    }

    public static void faqQuesActivity(Context context, ArrayList<Faq> faqs, String faqHeadingFromBackend, String trackingId, Boolean isForGeneralFaqs) {
        // Three overloads open FaqActivity with different extras: a full list with header,
        // tracking id and flag; a single faqId; or a tracking id with order status. The screen can
        // only tell the modes apart by which keys are present.
        Intent intent = new Intent(context, FaqActivity.class);
        intent.putExtra("faqList", faqs);
        intent.putExtra("header", faqHeadingFromBackend);
        intent.putExtra("tracking_id", trackingId);
        // isForGeneralFaqs is a boxed Boolean, so a null reaches the screen as a missing value
        // rather than throwing here.
        intent.putExtra("isForGeneralFaqs", isForGeneralFaqs);
        context.startActivity(intent);
    }
    public static void faqQuesActivity(Context context, int id) {
        Intent intent = new Intent(context, FaqActivity.class);
        // Only the numeric id is sent here, with no list or tracking data.
        intent.putExtra("faqId", id);
        context.startActivity(intent);
    }

    public static void faqQuesActivity(Context context, String trackingId, String status) {
        Intent intent = new Intent(context, FaqActivity.class);
        intent.putExtra("tracking_id", trackingId);
        // Same tracking_id key as the first overload, paired with order_status instead of a list.
        intent.putExtra("order_status", status);
        context.startActivity(intent);
    }

    public static void faqAnsActivity(Context context, String headerTitle, String description, List<UiElement> uiElements) {
        Intent intent = new Intent(context, FaqAnswerActivity.class);
        intent.putExtra("question", headerTitle);
        intent.putExtra("answer", description);
        // The cast needs uiElements to be an actual ArrayList at runtime; any other List
        // implementation throws ClassCastException before the activity starts.
        intent.putParcelableArrayListExtra("ui_elements", (ArrayList<? extends Parcelable>) uiElements);
        context.startActivity(intent);
    }

    public static void subscribePromotionActivity(Context context, Boolean isFromDeleteAccount) {
        Intent intent = new Intent(context, PromotionSubscriptionActivity.class);
        intent.putExtra("fromDeleteAccount", isFromDeleteAccount);
        context.startActivity(intent);
    }

    public static void pastOrderDetailsActivity(Context context, CustomerOrder pastOrder, Boolean isFromManageOrders) {
        Intent intent = new Intent(context, ActivityOrderDetails.class);
        // The order is sent as a Gson JSON string, so ActivityOrderDetails has to parse pastOrder
        // back with Gson; a null order becomes the JSON text null.
        intent.putExtra("pastOrder", new Gson().toJson(pastOrder));
        intent.putExtra("isFromManageOrders", isFromManageOrders);
        context.startActivity(intent);
    }

    public static void orderDetailsFromFeedbackActivity(Context context, CustomerOrder pastOrder) {
        Intent intent = new Intent(context, ActivityOrderDetails.class);
        intent.putExtra("pastOrder", new Gson().toJson(pastOrder));
        // Same pastOrder JSON key as pastOrderDetailsActivity, flagged with fromFeedback instead
        // of isFromManageOrders.
        intent.putExtra("fromFeedback", true);
        context.startActivity(intent);
    }

    public static void orderDetailsFromRefunds(Context context, boolean fromRefunds, Refund refundData, String trackingId) {
        Intent intent = new Intent(context, ActivityOrderDetails.class);
        intent.putExtra("fromRefunds", fromRefunds);
        // refundData is Gson JSON like pastOrder, and the tracking id goes separately under the
        // literal tracking_id key.
        intent.putExtra("refundData", new Gson().toJson(refundData));
        intent.putExtra("tracking_id", trackingId);
        context.startActivity(intent);
    }


    public static void orderDetailsFromHome(Context context, String trackingId) {
        Intent intent = new Intent(context, ActivityOrderDetails.class);
        // These two keys are the texts of string resources rather than the literal tracking_id
        // used by orderDetailsFromRefunds. The receiver must look them up the same way.
        intent.putExtra(context.getString(R.string.from_home), true);
        intent.putExtra(context.getString(R.string.tracking_id), trackingId);
        context.startActivity(intent);
    }

    public static void moveToOrderFeedbackActivity(Activity activity, String pastOrder) {
        Intent intent = new Intent(activity, ActivityOrderFeedback.class);
        // pastOrder is already a String and goes unchanged under give_feedback. The screen's
        // answer returns under RequestCodes.START_ORDER_FEEDBACK.
        intent.putExtra("give_feedback", pastOrder);
        activity.startActivityForResult(intent, RequestCodes.START_ORDER_FEEDBACK);
    }

    public static void orderFeedbackFromHome(Context context, String trackingId) {
        Intent intent = new Intent(context, ActivityOrderFeedback.class);
        // Uses the same resource keys as orderDetailsFromHome and starts the feedback screen
        // without asking for a result.
        intent.putExtra(context.getString(R.string.from_home), true);
        intent.putExtra(context.getString(R.string.tracking_id), trackingId);
        context.startActivity(intent);
    }

    public static void orderFeedbackOnLaunch(Context context, String pastOrder) {
        Intent intent = new Intent(context, ActivityOrderFeedback.class);
        // RECENT_ORDER true is added next to the give_feedback payload; unlike
        // moveToOrderFeedbackActivity, no result is requested.
        intent.putExtra(ActivityOrderFeedback.RECENT_ORDER, true);
        intent.putExtra("give_feedback", pastOrder);
        context.startActivity(intent);
    }

    public static void accountDetailsActivity(Context context) {
        context.startActivity(new Intent(context, ActivityAccountDetails.class));
    }

    public static void accountDetailsActivityFromPayOnDelivery(Context context, boolean isFromPayOnDelivery) {
        Intent intent = new Intent(context, ActivityAccountDetails.class);
        // The extra name isPayOnDelivery differs from the parameter name, and the receiver must
        // use the extra name.
        intent.putExtra("isPayOnDelivery", isFromPayOnDelivery);
        context.startActivity(intent);
    }

    public static void accountDetailsActivityForResult(Context context, boolean isFromCorporate, int buttonId) {
        Intent intent = new Intent(context, ActivityAccountDetails.class);
        intent.putExtra("isFromCorporate", isFromCorporate);
        // Uses the same isFromCorporate and ButtonId keys as the corporate login overload, but the
        // answer comes back under RequestCodes.START_ACCOUNT_DETAILS.
        intent.putExtra("ButtonId", buttonId);
        ((Activity) context).startActivityForResult(intent, RequestCodes.START_ACCOUNT_DETAILS);
    }

    public static void preorderActivity(Context context, String deliverNowMessageHtml) {
        Intent intent = new Intent(context, PreOrderActivity.class);
        // The HTML text goes unchanged under deliver_now_message; turning it into display text is
        // left to PreOrderActivity.
        intent.putExtra("deliver_now_message", deliverNowMessageHtml);
        context.startActivity(intent);
    }

    public static void savedPaymentsActivity(Context context) {
        Intent intent = new Intent(context, LinkedPaymentsActivity.class);
        context.startActivity(intent);
    }

    public static void couponActivity(Context context, Address userAddress) {
        Intent intent = new Intent(context, CouponsActivity.class);
        // The map and address helpers pass Address as an object extra, but this one sends Gson
        // JSON, so CouponsActivity must parse the address string.
        intent.putExtra("address", new Gson().toJson(userAddress));
        context.startActivity(intent);
    }

    public static void mainActivityWithAppShortcut(Context context, String appShortcut) {
        Intent intent = new Intent(context, MainActivity.class);
        // No task flags are set here, unlike the notification entry, so MainActivity joins the
        // caller's task.
        intent.putExtra("appShortcut", appShortcut);
        context.startActivity(intent);
    }

    public static void deleteAccountActivity(Context context) {
        context.startActivity(new Intent(context, DeleteAccountActivity.class));
    }

    public static void activityBox8MoneyTerms(Context context) {
        context.startActivity(new Intent(context, Box8MoneyTerms.class));
    }

    public static void bulkOrderActivity(Context context) {
        context.startActivity(new Intent(context, BulkOrderActivity.class));
    }

    /**
     * Request code 12: the form sets RESULT_OK after a successful submission.
     */
    public static void bulkOrderFormActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BulkOrderFormActivity.class), 12);
    }

    public static void savedCardsActivity(Context context, boolean isFromProfile) {
        Intent intent = new Intent(context, ActivitySavedCards.class);
        intent.putExtra("isFromProfile", isFromProfile);
        context.startActivity(intent);
    }

    /**
     * Request code 37: the search answers with latitude, longitude and place_name.
     */
    public static void placesResultActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PlacesResultActivity.class), RequestCodes.START_PLACE_ACTIVITY);
    }

    /**
     * The map screens below answer with request code 10; the map starts at latitude, longitude.
     */
    public static void mapActivity(Activity activity, boolean isFromCorporate, boolean isEdit, Double latitude, Double longitude) {
        Intent intent = new Intent(activity, ActivityMap.class);
        // latitude and longitude are boxed Doubles and go through the Serializable overload, so
        // null coordinates are accepted and arrive as null.
        intent.putExtra("isFromCorporate", isFromCorporate);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        activity.startActivityForResult(intent, RequestCodes.START_MAP);
    }

    public static void mapActivity(Activity activity, boolean isFromProfile, boolean isEdit, Double latitude, Double longitude, Address address) {
        Intent intent = new Intent(activity, ActivityMap.class);
        // This overload sends isFromProfile instead of isFromCorporate and adds the Address
        // object; the receiver sees whichever flag was not sent as absent.
        intent.putExtra("isFromProfile", isFromProfile);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, RequestCodes.START_MAP);
    }

    public static void mapActivity(Activity activity, boolean isFromProfile, boolean isEdit, Address address) {
        // No coordinates are sent, so ActivityMap gets neither a latitude nor a longitude extra
        // from this overload.
        Intent intent = new Intent(activity, ActivityMap.class);
        intent.putExtra("isFromProfile", isFromProfile);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, RequestCodes.START_MAP);
    }

    public static void mapAddressActivity(Context context, String mapEntry, Corporate corporate) {
        Intent intent = new Intent(context, MapAddressActivity.class);
        // Corporate goes as an object extra next to the map_entry string, and no result is
        // requested.
        intent.putExtra("map_entry", mapEntry);
        intent.putExtra("corporate", corporate);
        context.startActivity(intent);
    }

    public static void customerUpdateAddressActivity(Context context, Address address, Landmark landmark, boolean isFromProfile, boolean isHome, boolean isWork) {
        // Five overloads start this screen. They differ in which flags, coordinates and models are
        // set, and any key an overload leaves out is simply absent for the receiver.
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        // Address uses the activity's ADDRESS constant, while landmark is sent as Gson JSON under
        // a literal key, so the two are read back in different ways.
        intent.putExtra(CustomerUpdateAddressActivity.ADDRESS, address);
        intent.putExtra("landmark", new Gson().toJson(landmark));
        intent.putExtra("isFromProfile", isFromProfile);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        context.startActivity(intent);
    }

    public static void customerUpdateAddressActivity(Context context, Address address, boolean isFromProfileEdit, boolean isHome, boolean isWork, boolean isFromProfile) {
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra(CustomerUpdateAddressActivity.ADDRESS, address);
        // isFromProfileEdit and isFromProfile are separate keys that sit among isHome and isWork
        // in the signature, so argument order decides which flag is which.
        intent.putExtra("isFromProfileEdit", isFromProfileEdit);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        intent.putExtra("isFromProfile", isFromProfile);
        context.startActivity(intent);
    }

    public static void customerUpdateAddressActivity(Context context, Address address, boolean isFromProfileEdit, boolean isHome, boolean isWork, boolean isFromProfile, Double latitude, Double longitude) {
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra(CustomerUpdateAddressActivity.ADDRESS, address);
        intent.putExtra("isFromProfileEdit", isFromProfileEdit);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        intent.putExtra("isFromProfile", isFromProfile);
        // Identical to the previous overload apart from these two coordinate extras.
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    public static void customerUpdateAddressActivity(Context context, Address address, boolean isFromCart, Double latitude, Double longitude, boolean isHome, boolean isWork) {
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        intent.putExtra(CustomerUpdateAddressActivity.ADDRESS, address);
        // The order differs from the other overloads: isFromCart, then latitude and longitude,
        // then isHome and isWork. Swapped booleans still compile.
        intent.putExtra("isFromCart", isFromCart);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isWork", isWork);
        context.startActivity(intent);
    }

    public static void customerUpdateAddressActivity(Context context, boolean isFromCorporate, Corporate corporate, Landmark landmark) {
        Intent intent = new Intent(context, CustomerUpdateAddressActivity.class);
        // This overload sends no Address. Corporate goes under the activity's CORPORATE constant,
        // and landmark is Gson JSON as in the first overload.
        intent.putExtra("isFromCorporate", isFromCorporate);
        intent.putExtra(CustomerUpdateAddressActivity.CORPORATE, corporate);
        intent.putExtra("landmark", new Gson().toJson(landmark));
        context.startActivity(intent);
    }

    /**
     * The transaction id that the payment screens store in PREF_ORDER_TRANSACTION_ID just before
     * this call is what the confirmation screen polls with.
     */
    public static void orderConfirmedActivity(Context context, boolean isCashPayment, String orderDate) {
        Intent intent = new Intent(context, OrderConfirmedActivity.class);
        intent.putExtra(OrderConfirmedActivity.CASH_PAYMENT, isCashPayment);
        // If nothing is stored under PREF_ORDER_TRANSACTION_ID, the default given to getValue is
        // what the screen receives.
        intent.putExtra("transaction_id", AppSettings.getValue(context, "PREF_ORDER_TRANSACTION_ID", ""));
        context.startActivity(intent);
    }

    public static void postPaymentConfirmedActivity(Context context, boolean isPostPayment, boolean isFromPastOrder) {
        Intent intent = new Intent(context, OrderConfirmedActivity.class);
        // Reads the same stored transaction id as orderConfirmedActivity, but sends isPostPayment
        // under post_payment instead of the CASH_PAYMENT key.
        intent.putExtra("post_payment", isPostPayment);
        intent.putExtra("transaction_id", AppSettings.getValue(context, "PREF_ORDER_TRANSACTION_ID", ""));
        context.startActivity(intent);
    }

    public static void orderSummaryActivityWithIntentExtra(Context context, String isFromPayMethod, int box8Money, String preOrderTime, String preOrderDate) {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        // isFromPayMethod is a String, not a boolean, so OrderSummaryActivity must read it with
        // getStringExtra; box8Money is an int under box8money.
        intent.putExtra("isFromPayMethod", isFromPayMethod);
        intent.putExtra("box8money", box8Money);
        intent.putExtra("pre_order_time", preOrderTime);
        intent.putExtra("pre_order_date", preOrderDate);
        context.startActivity(intent);
    }

}
