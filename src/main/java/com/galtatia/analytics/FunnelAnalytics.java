/*
 * Logs funnel and tracking events for landing, brand, menu, coupon, login, delivery tracking, cart
 * status and feedback image upload. Each instance method builds a Bundle from its arguments and
 * sends it with logEvent on the FirebaseAnalytics instance it is given. The class holds no fields,
 * so one instance can be shared or a new one made per call.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class FunnelAnalytics {

    public FunnelAnalytics() {
    }

    public void eventOpenEatClubLandingPage(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, boolean isDefaultOutlet, int outletId, String operationStatus) {
        Bundle bundle = new Bundle();
        // Stored as the negation of isDefaultOutlet, e.g. isDefaultOutlet true logs
        // location_serviceable false.
        bundle.putBoolean("location_serviceable", !isDefaultOutlet);
        bundle.putInt("outlet_id", outletId);
        bundle.putString("operation_status", operationStatus);
        firebaseAnalytics.logEvent("ec_landing_page", bundle);
    }

    public void eventOpenBrandCategoryPage(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, boolean isDefaultOutlet, String brandName, int outletId, String operationStatus, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("location_serviceable", !isDefaultOutlet);
        bundle.putString("brand", brandName);
        bundle.putInt("outlet_id", outletId);
        bundle.putString("operation_status", operationStatus);
        // The caller's screenName becomes the event name itself, so it has to meet Firebase's
        // event-name rules (letters, digits and underscores, starting with a letter) or the event
        // is rejected.
        firebaseAnalytics.logEvent(screenName, bundle);
    }

    /**
     * Logs ec_branding_page with the membership type and days until expiry under ec_ keys.
     */
    public void eventOpenBrandPage(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String membershipType, int daysLeftForExpiry) {
        Bundle bundle = new Bundle();
        bundle.putString("ec_membership_type", membershipType);
        bundle.putInt("ec_membership_expiry", daysLeftForExpiry);
        firebaseAnalytics.logEvent("ec_branding_page", bundle);
    }

    /**
     * Unlike the branding page event, eventName here is logged as the screen_name parameter, while
     * the event name itself is fixed.
     */
    public void eventInstallEatClubCTA(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String membershipType, int daysLeftForExpiry, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("ec_membership_type", membershipType);
        bundle.putInt("ec_membership_expiry", daysLeftForExpiry);
        bundle.putString("screen_name", eventName);
        firebaseAnalytics.logEvent("install_eatclub_app", bundle);
    }

    public void eventReferralShare(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String name) {
        Bundle params = new Bundle();
        params.putString("medium", name);
        firebaseAnalytics.logEvent("referral_share", params);
    }

    /**
     * Two overloads log the same menu event with identical parameters; this one also takes a
     * context. The membership type comes from eventName, brand comes from eventFlagEatClub2, and
     * location_serviceable is the negation of the flag passed in.
     */
    public void eventCategoryTileToMenu(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String categoryName, boolean isLocationServiceable, String eventFlagEatClub2, String eventName, int daysLeftForExpiry) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", categoryName);
        bundle.putBoolean("location_serviceable", !isLocationServiceable);
        bundle.putString("ec_membership_type", eventName);
        bundle.putInt("ec_membership_expiry", daysLeftForExpiry);
        bundle.putString("brand", eventFlagEatClub2);
        firebaseAnalytics.logEvent("menu", bundle);
    }

    /**
     * Context-free overload of the method above; keep the two in step if their parameters change.
     */
    public void eventCategoryTileToMenu(FirebaseAnalytics firebaseAnalytics, String categoryName, boolean isLocationServiceable, String eventFlagEatClub2, String eventName, int daysLeftForExpiry) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", categoryName);
        bundle.putBoolean("location_serviceable", !isLocationServiceable);
        bundle.putString("ec_membership_type", eventName);
        bundle.putInt("ec_membership_expiry", daysLeftForExpiry);
        bundle.putString("brand", eventFlagEatClub2);
        firebaseAnalytics.logEvent("menu", bundle);
    }

    /**
     * Logs coupon_validation with the code, a success flag and the discount as a double.
     */
    public void eventCouponValidationAnalytics(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, boolean couponAppliedSuccessfully, String appliedCouponCode, double discount) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon_code", appliedCouponCode);
        bundle.putBoolean("success", couponAppliedSuccessfully);
        bundle.putDouble("discount_value", discount);
        firebaseAnalytics.logEvent("coupon_validation", bundle);
    }

    public void eventLoginAnalytics(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String eventName) {
        // Looks up the stored customer through the context; when there is none, the method returns
        // without logging anything.
        Customer customer = Util.getCustomer(weakReferenceContext.get());
        if (customer == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("phone_no", customer.getPhone_no());
        params.putString("email_id", customer.getEmail());

        // The event name comes from the caller, and the customer's phone number and email travel
        // as its parameters.
        firebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Logs each reported position as delivery_boy_movement, with the order id and the coordinates
     * as doubles.
     */
    public void eventDeliveryBoyTrackingAnalytics(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String orderId, double latitude, double longitude) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        params.putDouble("lat", latitude);
        params.putDouble("long", longitude);

        firebaseAnalytics.logEvent("delivery_boy_movement", params);
    }

    /**
     * isTherPreviousLocation is a boxed Boolean unboxed for putBoolean, so null throws
     * NullPointerException.
     */
    public void eventDeliveryBoyTrackingConnectionAnalytics(FirebaseAnalytics firebaseAnalytics, String orderId,Boolean isTherPreviousLocation) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        params.putBoolean("reconnectionAllowed", isTherPreviousLocation);
        firebaseAnalytics.logEvent("db_firebase_connection_reestablish", params);
    }

    public void eventDeliveryBoyTrackingScreenTimeAnalytics(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String orderId,long timeFromStoppingToStartingToTrack) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        params.putLong("duration", timeFromStoppingToStartingToTrack);
        firebaseAnalytics.logEvent("delivery_boy_screen_time", params);
    }

    public void eventBrandPurchaseInEatClubAnalytics(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, String brandName, double orderedAmount) {
        Bundle params = new Bundle();
        // The event name is derived from the brand, e.g. brand abc gives abc_purchase, so the
        // brand text must keep the result a valid Firebase event name.
        String eventName = brandName + "_purchase";
        params.putDouble("amount", orderedAmount);
        params.putString("currency", "INR");
        firebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Logs cart_status with the outlet id and its operation status.
     */
    public void eventOutletStatusOnCart(WeakReference<Context> weakReferenceContext, FirebaseAnalytics firebaseAnalytics, int outletId, String operationStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("outlet_id", outletId);
        bundle.putString("operation_status", operationStatus);
        firebaseAnalytics.logEvent("cart_status", bundle);
    }

    /**
     * Logs feedback_image_upload with the image source under method and the outcome or exception
     * text under exception_or_status.
     */
    public void eventFeedbackImageUpload(FirebaseAnalytics firebaseAnalytics, String imageFrom, String successOrFailure) {
        Bundle bundle = new Bundle();
        bundle.putString("method", imageFrom);
        bundle.putString("exception_or_status", successOrFailure);
        firebaseAnalytics.logEvent("feedback_image_upload", bundle);
    }
}
