/*
 * Turns user actions, payment steps, network failures and sign-in progress into named analytics
 * events. Each public method builds a HashMap of parameters, usually with event names and keys
 * read from string resources through Box8Application, and passes it to one of two senders.
 * firebaseEvent sends to Firebase Analytics only. genericEvent sends the same map to Firebase and
 * then to FacebookAnalytics. Both senders add app_id and app_ver to the map, convert it with
 * toBundle and send exceptions to Crashlytics instead of throwing. Many methods also wrap their
 * own map building in try/catch, and a few launch coroutines, so their event is logged after the
 * call returns.
 */
package com.galtatia.analytics

import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import com.galtatia.Box8Application
import com.galtatia.R
import com.galtatia.launcher.models.DubTrackError
import com.galtatia.models.NearbyOutlet
import com.galtatia.models.dineIn.OfferData
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outlet.Membership
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.session.SessionHelper
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.util.toBundle
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// this file has all the events

object Events {


    const val DISMISS_CHAT = "dismiss_chat"
    const val BUTTON_CLICK = "button_click"

    const val CHAT_BUBBLE_NOT_SHOWING = "chat_bubble_not_showing_in_case_of_active_chats"
    const val CHAT_BUBBLE_LOADED = "chat_bubble_loaded"
    const val CHAT_BUBBLE = "chat_bubble"
    const val CUSTOM_SCREEN = "custom_screen"
    const val SCREEN_NAME = "screen_name"
    const val FAQ_ID = "faq_id"
    const val SHOW_CHAT_BUBBLE = "show_chat_bubble"
    const val IS_LOGGED_IN = "is_logged_in"
    const val IS_FAQ_FOUND = "is_faq_found"
    const val PREVIOUS_SCREEN = "previous_screen"
    const val ACTIVE_TICKETS_API_FAILURE = "active_tickets_api_failure"
    const val OBJECT_NAME = "object_name"
    const val ERROR_MESSAGE = "error_message"
    const val ORDER_STATUS = "order_status"
    const val TRACKING_ID = "tracking_id"

    /**
     * These flags are compile-time true, so genericEvent always reaches both senders. Methods that
     * call firebaseEvent directly bypass the flags and never reach Facebook.
     */
    private const val FIREBASE = true
    private const val FACEBOOK = true
    private const val VERSION = "version"

    private const val BRAND_ID = "brand_id"
    /**
     * Returns the brand id as text only when the list is non-empty and every entry is the same
     * value; otherwise it returns the literal "19". Example: [3, 3, 3] has one distinct value, so
     * the result is "3". For [3, 4], or for an empty list, the result is "19". The isNotEmpty
     * check comes first, so first() is never called on an empty list.
     */
    @JvmStatic
    fun getEventBrand(brandIds: List<Int>): String = if (brandIds.isNotEmpty() && brandIds.distinct().size <= 1) brandIds.first().toString() else "19"


    /**
     * Passes the same map object to both senders in turn. Firebase runs first and has already
     * written app_id and app_ver into the map, so facebookEvent overwrites them with the same
     * values. Each sender catches its own exceptions, so a Firebase failure does not stop the
     * Facebook send. The caller's map comes back with the two extra keys added.
     */
    @JvmStatic
    fun genericEvent(event: String, params: HashMap<String, Any?>) {
        if (FIREBASE) {
            firebaseEvent(event, params)
        }
        if (FACEBOOK) {
            facebookEvent(event, params)
        }
    }

    /**
     * Writes straight into the caller's map instead of a copy, so the added keys stay visible to
     * whoever holds that map. Any exception is recorded to Crashlytics and not rethrown: this
     * covers the Bundle conversion, getting the application or FacebookAnalytics instance, and
     * logEvent.
     */
    private fun facebookEvent(event: String, data: HashMap<String, Any?>) {
        try {

            // Setting general values for every event

            // Constructing key, value mapping using bundles to track data
            data["app_id"] = 19
            data["app_ver"] = 129
            val bundle = data.toBundle()
            FacebookAnalytics.getInstance(Box8Application.getInstance().applicationContext).logEvent(event, bundle)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Every event in this object ends up here, directly or through genericEvent. It mutates the
     * passed map in the same way as facebookEvent, then logs through the FirebaseAnalytics
     * instance tied to the application context. A failure at any step goes to Crashlytics, so
     * callers never see an exception from the send itself.
     */
    private fun firebaseEvent(event: String, data: HashMap<String, Any?>) {
        try {
            data["app_id"] = 19
            data["app_ver"] = 129
            val bundle = data.toBundle()
            FirebaseAnalytics.getInstance(Box8Application.getInstance().applicationContext).logEvent(event, bundle)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * source is a string resource id whose text becomes the screen_name value. origin and
     * use_my_location are nullable and go through toString, so a null arrives as the text "null"
     * rather than a missing key.
     */
    fun addressScreenInit(source: Int, origin: String?, use_my_location: Boolean?) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.start_screen)
            val data = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(source),
                app.getString(R.string.origin) to origin.toString(),
                app.getString(R.string.use_my_location) to use_my_location.toString()
            )
            firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * action is a resource id resolved to its text, so passing an id that is not a string resource
     * throws inside the try and is only recorded to Crashlytics.
     */
    fun addressServiceArea(origin: String?, action: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.outlet_service_area_check)
            val data = hashMapOf<String, Any?>(
                app.getString(R.string.origin) to origin.toString(),
                app.getString(R.string.action) to app.getString(action)
            )
            firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The event name itself comes from the caller's source resource id, so one method serves
     * several geocoder events.
     */
    fun addressGeocoder(source: Int, origin: String?, mode: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(source)
            // Picks the geocoder label from the numeric mode. 0 gives android_geocoder, 1 gives
            // backend_geocoder and 2 gives combined_geocoder. Any other value also falls back to
            // combined_geocoder, so mode 5 is reported exactly like mode 2.
            val mode_type = when (mode) {
                0 -> app.getString(R.string.android_geocoder)
                1 -> app.getString(R.string.backend_geocoder)
                2 -> app.getString(R.string.combined_geocoder)
                else -> app.getString(R.string.combined_geocoder)
            }
            val data = hashMapOf<String, Any?>(
                app.getString(R.string.origin) to origin.toString(),
                app.getString(R.string.mode) to mode_type
            )
            firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @JvmStatic
    fun menuSearch(type: Int, account: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.search_button_click)
            val data = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(type),
                app.getString(R.string.brand) to account.toString()
            )
            firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * limit_type and screen_name are both resource ids resolved here. productName is sent as
     * given, so an empty name is reported as an empty value.
     */
    @JvmStatic
    fun itemMaxLimit(productName: String, limit_type: Int, screen_name: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.item_max_limit_reached)
            val data = hashMapOf<String, Any?>(
                app.getString(R.string.item_name) to productName,
                app.getString(R.string.limit_type) to app.getString(limit_type),
                app.getString(R.string.screen_name) to app.getString(screen_name)
            )
            firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The type argument is stored under the outlet_id key and orderID under alternate_id; both go
     * through toString, so null becomes "null".
     */
    @JvmStatic
    fun outletIdLog(type:String?,
                    orderID:String?) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.outlet_id_logging)
            val data = hashMapOf<String, Any?>(
                app.getString(R.string.outlet_id) to type.toString(),
                app.getString(R.string.alternate_id) to orderID.toString()
            )
            firebaseEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reads the saved outlet through Util.getSavedOutlet and the login state through SessionUtil
     * at the moment of the call. A null data or missing saved outlet does not skip the event:
     * every field chained through ?. then becomes the text "null".
     */
    @JvmStatic
    fun agentOffer(data: OfferData?) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.third_party_offer)
            val outlet_id = Util.getSavedOutlet(app)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.outlet_id) to outlet_id?.id.toString(),
                app.getString(R.string.coupon_code) to data?.code.toString(),
                app.getString(R.string.eligible_for_subscription) to data?.eligible_for_subscription.toString(),
                app.getString(R.string.show) to data?.show.toString(),
                app.getString(R.string.is_logged_in) to SessionUtil.isUserLoggedIn(app).toString()
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The event name comes from the name resource id, and the event goes through genericEvent, so
     * it reaches both Firebase and Facebook. Null phone or email values are sent as "null".
     */
    @JvmStatic
    fun accountDeletion(name: Int, phone_number: String?, email_id: String?) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(name)
            val data = hashMapOf<String, Any?>(
                app.getString(R.string.phone_number) to phone_number.toString(),
                app.getString(R.string.email_id) to email_id.toString()
            )
            genericEvent(event, data)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * button_type is optional. When it is null, the let block is skipped and toString turns the
     * null into "null". When it is present, the id is resolved to its resource text.
     */
    fun paymentFilter(event: Int, warning_type: Int, button_type: Int?) {
        try {
            val app = Box8Application.getInstance()
            val filter_event = app.getString(event)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.warning_type) to app.getString(warning_type),
                app.getString(R.string.button_type) to button_type?.let { app.getString(it) }.toString()
            )
            firebaseEvent(filter_event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }



    /**
     * Chooses the amount and credit values from the cart depending on whether credits were used.
     * It then sums the outlet service charges into a single tax figure and sends everything as
     * text through genericEvent.
     */
    fun validateOrder(cart: Cart, option: PaymentOption, isCreditUsed: Boolean, couponCode: String?,
                      orderTime: String?) {
        try {
            val app = Box8Application.getInstance()
            // With credits, the payable amount after credit is reported; without them, the plain
            // total_payable is reported and credits are forced to 0.
            val amount = if (isCreditUsed) cart.total_payable_with_credit else cart.total_payable
            val credits = if (isCreditUsed) cart.applicable_credit else 0
            var tax = 0f
            // Adds up every service charge amount as a Float. Example: charges of 10.5 and 4.5
            // give tax 15.0, sent as "15.0". An empty charge list leaves tax at 0.0.
            cart.outlet_service_charges.forEach { tax += it.amount }
            val event = app.getString(R.string.validate_order)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.coupon) to couponCode.toString(),
                app.getString(R.string.currency) to app.getString(R.string.inr),
                app.getString(R.string.order_time) to orderTime.toString(),
                app.getString(R.string.amount) to amount.toString(),
                app.getString(R.string.payment_option) to option.code.toString(),
                app.getString(R.string.payment_method) to option.methodCode.toString(),
                app.getString(R.string.tax) to tax.toString(),
                app.getString(R.string.is_credits_used) to isCreditUsed.toString(),
                app.getString(R.string.applied_credits) to credits.toString(),
                app.getString(R.string.quantity) to cart.no_of_items.toString()
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * amount arrives already as text and may be null, which toString turns into "null". The
     * payment option contributes both its code and its methodCode.
     */
    fun initiatePayment(amount: String? , option: PaymentOption) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.initiate_payment)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.amount) to amount.toString(),
                app.getString(R.string.payment_option) to option.code.toString(),
                app.getString(R.string.payment_method) to option.methodCode.toString()
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sends only the payment code, to Firebase alone.
     */
    fun disablePayment(paymentCode: String?) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.payment_option_disabled)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.payment_option) to paymentCode.toString()
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * An event with no parameters of its own. The empty map still gets app_id and app_ver from the
     * senders before it is sent.
     */
    fun payment(event: Int) {

        try {
            val app = Box8Application.getInstance()
            // This local val shadows the Int parameter, so from here on event means the resolved
            // name text, not the resource id.
            val event = app.getString(event)
            val mapping = hashMapOf<String, Any?>(
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The Long duration is sent as text under the make_payment_button_click event; this method
     * itself does no timing.
     */
    fun duplicatePayment(duration: Long) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.make_payment_button_click)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.duration) to duration.toString()
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A null result is sent as the text "null" under settings_opened, so three states can appear:
     * "true", "false" and "null".
     */
    fun dontKeepActivities(result: Boolean?) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.dont_keep_activities)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.settings_opened) to result.toString()
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    // Event related to outlet screen

    fun outletList(outlets: ArrayList<NearbyOutlet>) {
        // Treats the first outlet in the list as the partner outlet and all later ones as others.
        // An empty list makes outlets[0] throw IndexOutOfBoundsException, which is caught and
        // recorded, so no event is sent.
        try {
            val app = Box8Application.getInstance()
            // The serviceable flag of index 0 alone decides the partner status text, active or
            // closed.
            val partner_outlet_status = if (outlets[0].isServiceable) app.getString(R.string.active) else app.getString(R.string.closed)
            // Joins the status text of every outlet after the first with commas. Example: flags
            // true, false, true give partner active and others "closed,active" in their resource
            // texts. A single-outlet list gives subList(1, 1), which is empty, so the others value
            // is an empty string.
            val other_outlet_status = outlets.subList(1, outlets.size).joinToString(",") {
                val is_serviceable = it.isServiceable
                if (is_serviceable) app.getString(R.string.active) else app.getString(R.string.closed)
            }
            val event = app.getString(R.string.custom_screen)
            // Builds a bracketed id list in list order. Example: ids 4, 7 and 9 become "[4,7,9]".
            val outlet_ids = outlets.map { it.outlet_id }.joinToString(",", prefix = "[", postfix = "]")
            var mapping = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(R.string.nof_address_selection),
                app.getString(R.string.partner_outlet_status) to partner_outlet_status,
                app.getString(R.string.other_outlet_status) to other_outlet_status,
                app.getString(R.string.outlet_ids) to outlet_ids
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The same location_type resource text is written under two keys, location_type and
     * object_name. type_label goes through toString, so null becomes "null".
     */
    fun selectOutlet(outlet: NearbyOutlet, location_type: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.button_click)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.location_type) to app.getString(location_type),
                app.getString(R.string.outlet_id) to outlet.outlet_id.toString(),
                app.getString(R.string.object_name) to app.getString(location_type),
                app.getString(R.string.service_type) to outlet.type_label.toString()
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A screen-view style event with a fixed screen name, gps_view, under custom_screen.
     */
    fun openMap() {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.custom_screen)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(R.string.gps_view)
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * is_partner chooses between the partner_outlet and other_outlet label texts for
     * location_type.
     */
    fun confirmOutlet(outlet: NearbyOutlet, is_partner: Boolean) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.button_click)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.location_type) to app.getString(if (is_partner) R.string.partner_outlet else R.string.other_outlet),
                app.getString(R.string.outlet_id) to outlet.outlet_id.toString(),
                app.getString(R.string.service_type) to outlet.type_label.toString()
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * validated picks the screen: the validation page when true, the plain offer page otherwise.
     * The event is a custom_screen view sent to both sinks.
     */
    fun agentOfferCoupon(validated: Boolean, outlet_id: Int, coupon_code: String?) {
        try {
            val app = Box8Application.getInstance()
            val screen_name = if (validated) R.string.nof_offer_validation_page else R.string.nof_offer_page
            val event = app.getString(R.string.custom_screen)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(screen_name),
                app.getString(R.string.outlet_id) to outlet_id.toString(),
                app.getString(R.string.coupon_code) to coupon_code.toString()
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Uses the same screen choice as agentOfferCoupon, but logs a button_click with the fixed
     * object name copy_code and sends to Firebase only.
     */
    fun agentCouponCopy(validated: Boolean, outlet_id: Int, coupon_code: String?) {
        try {
            val app = Box8Application.getInstance()
            val screen_name = if (validated) R.string.nof_offer_validation_page else R.string.nof_offer_page
            val event = app.getString(R.string.button_click)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(screen_name),
                app.getString(R.string.outlet_id) to outlet_id.toString(),
                app.getString(R.string.coupon_code) to coupon_code.toString(),
                app.getString(R.string.object_name) to app.getString(R.string.copy_code)
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Always reports the plain offer page as the screen, together with the outlet id as text.
     */
    fun agentOfferLogin(outlet_id: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.button_click)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(R.string.nof_offer_page),
                app.getString(R.string.outlet_id) to outlet_id.toString()
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A 429 response code switches the event name to the duplicate-call event; every other code,
     * including success codes, uses get_pass_details. The choice happens outside the try, and the
     * message is sent as given.
     */
    fun passDetails(responseCode: Int, message: String) {
        val source = if (responseCode == 429) R.string.get_pass_duplicate_api else R.string.get_pass_details
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(source)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.response) to message
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The flag only selects which of two event names to log; the parameter map stays empty apart
     * from what the senders add.
     */
    @JvmStatic
    fun landingGeocoder(phoneGeocoder: Boolean) {
        try {
            val app = Box8Application.getInstance()
            val source = if (phoneGeocoder) R.string.phone_geocoder_home else R.string.substitute_geocoder_home
            val event = app.getString(source)
            val mapping = hashMapOf<String, Any?>()
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A fixed event with the object name set to the tracking_strip text.
     */
    @JvmStatic
    fun trackingNullOrder() {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.tracking_strip_showing_in_null_running_order)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.object_name) to app.getString(R.string.tracking_strip)
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The Boolean picks between the order_received and order_not_received event names. message is
     * stored under order_tracking_id, so a null message is sent as "null".
     */
    fun orderReceived(true_false: Boolean, message: String? , source: Int) {
        try {
            val app = Box8Application.getInstance()
            val event_type = if (true_false) R.string.order_received else R.string.order_not_received
            val event = app.getString(event_type)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(source),
                app.getString(R.string.order_tracking_id) to message.toString()
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only the last entry of the psla list is reported. Example: [12, 15, 20] gives "20". A null
     * list or an empty list both give lastOrNull() as null, which is sent as "null".
     */
    fun pslaCart(psla : ArrayList<Int>? , source: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.cart_psla_time)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.screen_name) to app.getString(source),
                app.getString(R.string.psla) to psla?.lastOrNull().toString()
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * is_delivery chooses the delivery or takeaway label text for delivery_type.
     */
    fun mapRecenter(is_delivery : Boolean) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.tracking_map_recenter)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.delivery_type) to app.getString(if (is_delivery) R.string.delivery else R.string.takeaway)
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a button_click with the fixed object name initiate_pay_online and the caller's screen,
     * which is a resource id.
     */
    fun orderPayInit(screen: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.button_click)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.object_name) to app.getString(R.string.initiate_pay_online),
                app.getString(R.string.screen_name) to app.getString(screen)
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun orderSupportInit(type: String?, screen : Int) {
        try {
            val app = Box8Application.getInstance()
            // The call_option value is fixed to the dm resource text. The order status type is
            // sent through toString.
            val event = app.getString(R.string.call)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.call_option) to app.getString(R.string.dm),
                app.getString(R.string.order_status) to type.toString(),
                app.getString(R.string.screen_name) to app.getString(screen)
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Both event and objectName are resource ids. The local event shadows the parameter, and the
     * screen is fixed to order_details_page.
     */
    @JvmStatic
    fun orderDetails(event: Int, objectName: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(event)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.object_name) to app.getString(objectName),
                app.getString(R.string.screen_name) to app.getString(R.string.order_details_page)
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Same shape as orderDetails, but the screen is fixed to live_tracking_page.
     */
    fun tracking(event: Int, objectName: Int) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(event)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.object_name) to app.getString(objectName),
                app.getString(R.string.screen_name) to app.getString(R.string.live_tracking_page)
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * In this overload the caller's type resource id becomes the parameter key itself, and value
     * is its raw text, so one method can report different tracking fields.
     */
    fun tracking(event: Int, type: Int, value: String) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(event)
            val mapping = hashMapOf<String, Any?>(
                app.getString(type) to value,
                app.getString(R.string.screen_name) to app.getString(R.string.live_tracking_page)
            )
            genericEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Has no try of its own; firebaseEvent catches any failure inside it. The Int is stored as a
     * number rather than text under time_remaining.
     */
    fun cancelOrder(refundEligiblePercentage : Int) {
        firebaseEvent("initiate_order_cancellation", hashMapOf("time_remaining" to refundEligiblePercentage))
    }

    /**
     * updateAvailabilty is sent as its decimal text, while deviceId is sent unchanged.
     */
    @JvmStatic
    fun softUpdateCall(updateAvailabilty : Int , deviceId: String) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.softUpdateCall)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.updateAvailabilty) to updateAvailabilty.toString(),
                app.getString(R.string.deviceId) to deviceId
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Unlike softUpdateCall, the status Int here is a resource id resolved to its text, so it must
     * name a string resource or the event is dropped into Crashlytics.
     */
    @JvmStatic
    fun softUpdateStatus(softUpdateStatus : Int , deviceId: String) {
        try {
            val app = Box8Application.getInstance()
            val event = app.getString(R.string.softUpdateStatus)
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.status) to app.getString(softUpdateStatus),
                app.getString(R.string.deviceId) to deviceId
            )
            firebaseEvent(event, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    //Refund Event functions
    @JvmStatic
    fun activeRefundsCount(eventName: String, count: String) {
        // The event name is taken raw from the caller, not from resources; only the count key is
        // resolved.
        try {
            val app = Box8Application.getInstance()
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.active_refunds_count) to count
            )
            genericEvent(eventName, mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    /**
     * refundRunning is reported as the literal "running" or "stuck" under stage_status. All the
     * other values are caller-supplied text sent unchanged.
     */
    fun refundViewed(refundStage: String, refundRunning: Boolean, orderType: String, paymentOption: String, screenName: String, daysLapsed: String) {
        try {
            val app = Box8Application.getInstance()
            val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.refund_stage) to refundStage,
                app.getString(R.string.stage_status) to if (refundRunning) "running" else "stuck",
                app.getString(R.string.order_type) to orderType,
                app.getString(R.string.payment_option) to paymentOption,
                app.getString(R.string.screen_name) to screenName,
                app.getString(R.string.days_lapsed) to daysLapsed)
            genericEvent(app.getString(R.string.refund_viewed), mapping)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sends the days lapsed and the refund stage to both sinks under resource-named keys.
     */
    fun copyRRN(daysLapsed: String, refundStage: String) {
        try {
            val app = Box8Application.getInstance()
            genericEvent(app.getString(R.string.copy_rrn),
                    hashMapOf(app.getString(R.string.days_lapsed) to daysLapsed,
                            app.getString(R.string.refund_stage) to refundStage))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sends only the days-lapsed text with the initiate_help_mail event.
     */
    fun initiateHelpMail(daysLapsed: String) {
        try {
            val app = Box8Application.getInstance()
            genericEvent(app.getString(R.string.initiate_help_mail),
                    hashMapOf(app.getString(R.string.days_lapsed) to daysLapsed))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The event name is a literal string, while the keys come from resources. Null ids become
     * "null".
     */
    fun refundMailInfoAbsent(userId: String?, trackingId: String?) {
        try {
            val app = Box8Application.getInstance()
            firebaseEvent("refund_mail_info_absent",
                    hashMapOf(app.getString(R.string.user_id) to userId.toString(),
                            app.getString(R.string.tracking_id) to trackingId.toString()))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A null depth is sent as the text "null" rather than omitted.
     */
    fun refundListDepth(depth: Int?) {
        try {
            firebaseEvent("refund_recycler_view_depth", hashMapOf("depth" to depth.toString()))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Adds the device manufacturer from Build.MANUFACTURER, so reports can be grouped by vendor
     * when no email app handles the intent.
     */
    @JvmStatic
    fun emailClientAbsent(userId: String?) {
        try {
            val app = Box8Application.getInstance()
            firebaseEvent("email_client_absent",
                    hashMapOf(app.getString(R.string.user_id) to userId.toString(),
                            app.getString(R.string.device) to Build.MANUFACTURER))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reports the tracking id, the merchant order id and the manufacturer; nulls become "null".
     */
    @JvmStatic
    fun asyncOrderProcessingFailure(trackingId: String?, merchantOrderId: String?) {
        try {
            val app = Box8Application.getInstance()
            firebaseEvent(app.getString(R.string.async_order_processing_failure),
                    hashMapOf(app.getString(R.string.tracking_id) to trackingId.toString(),
                            app.getString(R.string.merchant_id) to merchantOrderId.toString(),
                            app.getString(R.string.device) to Build.MANUFACTURER))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Same parameters as asyncOrderProcessingFailure, but logged under the duplicate-call event
     * name.
     */
    @JvmStatic
    fun asyncOrderProcessingDuplicateAPICalls(trackingId: String?, merchantOrderId: String?) {
        try {
            val app = Box8Application.getInstance()
            firebaseEvent(app.getString(R.string.async_order_processing_duplicate_call),
                    hashMapOf(app.getString(R.string.tracking_id) to trackingId.toString(),
                            app.getString(R.string.merchant_id) to merchantOrderId.toString(),
                            app.getString(R.string.device) to Build.MANUFACTURER))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * path is stored as is, so a null path stays null in the map, while metaMessage and
     * errorMessage become "null" text. The current session id from SessionHelper is attached so
     * reports can be matched to a session.
     */
    fun responseUnhandled(path: String? , metaMessage: String? = null , errorMessage: String? = null) {
        val app = Box8Application.getInstance()
        val event = app.getString(R.string.response_unhandled)
        val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.path) to path,
                app.getString(R.string.meta_message) to metaMessage.toString(),
                app.getString(R.string.error_message) to errorMessage.toString(),
                app.getString(R.string.session_id) to SessionHelper.getSessionId()
        )
        firebaseEvent(event, mapping)
    }

    /**
     * Like responseUnhandled, it lets failures before firebaseEvent reach the caller.
     */
    fun networkFailure(path: String?, errorMessage: String? = null) {
        val app = Box8Application.getInstance()
        val event = app.getString(R.string.network_failure)
        val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.path) to path,
                app.getString(R.string.error_message) to errorMessage.toString(),
                app.getString(R.string.session_id) to SessionHelper.getSessionId()
        )
        firebaseEvent(event, mapping)
    }

    /**
     * Records the throttled URL with the session id; like the methods around it, it has no local
     * try.
     */
    fun apiThrottled(url: String) {
        val app = Box8Application.getInstance()
        val event = app.getString(R.string.api_throttled)
        val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.path) to url,
                app.getString(R.string.session_id) to SessionHelper.getSessionId()
        )
        firebaseEvent(event, mapping)
    }

    /**
     * Routes an API exception by type. Network-style and cancellation exceptions only leave a
     * Crashlytics log line. A JsonSyntaxException logs a response_unhandled event. Anything else
     * logs that event, records the exception and then runs the optional handleException callback.
     * Only that last branch ever calls the callback.
     */
    fun apiExceptionHandling(e: Exception, url: String, metaMessage: String?, handleException: (() -> Unit)? = null) {
        when (e) {
            is UnknownHostException, is SocketTimeoutException, is ConnectException, is IOException, is CancellationException -> {
                // UnknownHostException, SocketTimeoutException and ConnectException are all
                // IOException subclasses, so every IOException lands here. No analytics event is
                // sent and no exception is recorded: only a breadcrumb of the URL, the exception
                // message and the meta message.
                FirebaseCrashlytics.getInstance().log("$url\n${e.message}\n$metaMessage")
            }
            is JsonSyntaxException -> {
                // Malformed JSON is reported as an unhandled response with the parser's message,
                // but it is not recorded as a Crashlytics exception and the callback is skipped.
                responseUnhandled(url, metaMessage, e.message)
            }
            else -> {
                // Order matters: the analytics event is sent first, then the exception is
                // recorded, then the callback runs. If responseUnhandled throws, for example from
                // a resource lookup, the later two steps are skipped.
                responseUnhandled(url, metaMessage, e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                handleException?.invoke()
            }
        }
    }

    /**
     * Reuses the network_failure event name, so image failures share that event with
     * networkFailure but carry no session_id.
     */
    fun imageLoadFailure(url: String, errorMessage: String? = null) {
        val app = Box8Application.getInstance()
        val event = app.getString(R.string.network_failure)
        val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.path) to url,
                app.getString(R.string.error_message) to errorMessage.toString()
        )
        firebaseEvent(event, mapping)
    }


    /**
     * The elapsed time is stored as a raw Long, not text, next to the session id.
     */
    @JvmStatic
    fun skeletonNotHidden(time: Long) {
        val app = Box8Application.getInstance()
        val event = app.getString(R.string.unhidden_skeleton)
        val mapping = hashMapOf<String, Any?>(
                app.getString(R.string.elapsed_time) to time,
                app.getString(R.string.session_id) to SessionHelper.getSessionId()
        )
        firebaseEvent(event, mapping)
    }

    /**
     * The event and key names are literals. The object JSON is sent whole as one parameter value.
     */
    fun missingData(missingField: String, objectJson: String) {
        val mapping = hashMapOf<String, Any?>("field_name" to missingField,
                "object" to objectJson)
        firebaseEvent("missing_field_in_object", mapping)
    }

    /**
     * device_id is passed unchanged, and the event name and keys are literals rather than
     * resources.
     */
    fun appCheckTokenFailure(deviceId: String, action: String? = null, message: String? = null) {
        // A null action or message becomes an empty string here, not "null" as in the other
        // methods.
        val mapping = hashMapOf<String, Any?>("device_id" to deviceId,
                "error_msg" to (action ?: ""),
                "remark" to (message ?: ""))
        firebaseEvent("app_check_failure", mapping)
    }

    /**
     * The event is sent on a new coroutine on Dispatchers.IO, so this method returns before
     * anything is logged. Firebase receives the plain data map. Facebook receives a separately
     * built Bundle that also contains the app_id and app_ver attributes.
     */
    fun purchaseEvent(trackingId: String, merchantOrderId: String) {
        val data = hashMapOf<String, Any?>("tracking_id" to trackingId,
                "merchant_order_id" to merchantOrderId)
        CoroutineScope(Dispatchers.IO).launch {
            val app = Box8Application.getInstance()
            // Here app_id and app_ver are keyed by resource texts. The Firebase path later adds
            // its own literal keys to data instead.
            val attributes = hashMapOf<String, Any?>(
                    app.getString(R.string.app_id) to 19,
                    app.getString(R.string.app_ver) to 129
            )
            attributes.putAll(data)
            // Copies only String, Boolean, Float, Int, Double, Char and Long values into the
            // Bundle. A value of any other type, or null, is skipped without error.
            val bundle = Bundle().apply {
                for ((key,value) in attributes) {
                    when (value) {
                        is String -> putString(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Float -> putFloat(key, value)
                        is Int -> putInt(key, value)
                        is Double -> putDouble(key, value)
                        is Char -> putChar(key, value)
                        is Long -> putLong(key, value)
                    }
                }
            }
            // firebaseEvent gets data, not attributes, so the resource-keyed attributes reach
            // Facebook only.
            firebaseEvent("purchase", data)
            FacebookAnalytics.eventCheckout(app,
                    bundle)

        }

    }

    /**
     * time is sent as text and a null status as "null". Any failure is recorded rather than
     * thrown.
     */
    fun logCurrentlocationTime(type: String, time: Long, status: String?=null){
        try {
        val mapping = hashMapOf<String, Any?>("request_type" to type,
                "request_status" to status.toString(),
                "response_time" to time.toString())
        firebaseEvent("current_location_time", mapping)
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * remark defaults to null, which is sent as the text "null".
     */
    @JvmStatic
    fun logFetchLocation(status: String,remark: String? = null){
        try {
            val mapping = hashMapOf<String, Any?>("status" to status,
                    "remark" to remark.toString())
            firebaseEvent("fetch_location_status", mapping)
        }catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * code and message are placed in the map as they are, and only utmQuery is converted with
     * toString. There is no local try.
     */
    fun dubLog(error: DubTrackError){
        val mapping = hashMapOf<String, Any?>("code" to error.code,
                "message" to error.message,
                "input" to error.utmQuery.toString())
        firebaseEvent("dub_log", mapping)
    }

    /**
     * Sends the caller's own map, so after this call that map also holds app_id and app_ver.
     */
    fun emptyCartEvent(data: HashMap<String,Any?>) {
        firebaseEvent("empty_cart_response",data)
    }

    /**
     * index is zero-based, so banner_sequence is one higher. Example: index 0 is sent as "1" and
     * index 4 as "5".
     */
    @JvmStatic
    fun clickBanner(brandId: Int, index: Int, bannerId: Int, bannerType: String, screenName: String) {
        val mapping = HashMap<String, Any?>()
        mapping["brand"] = brandId.toString()
        mapping["banner_sequence"] = (index + 1).toString()
        mapping["banner_id"] = bannerId.toString()
        mapping["type"] = bannerType
        mapping["screen_name"] = screenName

        firebaseEvent("banner_clicks", mapping)
    }

    /**
     * Marks a tile as new when its rating badge type is "new" in any letter case. For new tiles
     * the rating value is left null, so only established tiles report a rating.
     */
    fun clickBannerTile(membership: Membership, index: Int, rating_rank: Int) {
        // The == true comparison turns a null rating or badge type into false. Example: a badge
        // "NEW" gives true, while a missing rating gives false.
        val is_new = membership.rating?.badgeType?.equals("new", ignoreCase = true) == true
        val mapping = HashMap<String, Any?>().apply {
            put("brand_id", membership.id.toString())
            put("brand_tile_sequence", (index + 1).toString())
            // Example: a non-new tile whose rating value is 4.3 sends "4.3". A new tile sends
            // null, whatever its rating.
            put("brand_rating", if (!is_new) membership.rating?.value?.toString() else null)
            // is_new and brand_rating_rank are stored as a Boolean and an Int, not as text.
            put("is_new", is_new)
            put("brand_rating_rank", rating_rank)
        }
        genericEvent("brand_tile_click", mapping)
    }
    /**
     * Reports the failing topic and the state text as its reason to both sinks.
     */
    @JvmStatic
    fun topicSubscriptionFailure(topic: String, state: String) {
        genericEvent("topic_subscription_failure",
                hashMapOf<String, Any?>("topic" to topic, "reason" to state))
    }

    /**
     * Sends the add source unchanged under add_source.
     */
    @JvmStatic
    fun productAddButtonClick(source: String) {
        genericEvent("product_add_button_click", hashMapOf<String, Any?>("add_source" to source))
    }

    /**
     * Builds a one-key map with the screen name and sends it to both sinks.
     */
    @JvmStatic
    fun repeatCustomizationSheet(screenName: String) {
        val mapping = HashMap<String, Any?>()
        mapping["screen_name"] = screenName
        genericEvent("repeat_customization_sheet", mapping)
    }

    /**
     * totalPayable may be null and is stored as it is. brand_aggregate joins the list with commas,
     * for example [2, 5] gives "2,5", and a null list stays null.
     */
    fun initiateSignInSignUpEvent(screenName: String, totalPayable: Int?, brand_id: Int, brand_aggregate: List<Int>?) {
        val eventName = "initiate_sign_in_sign_up"
        val eventData = HashMap<String, Any?>()
        eventData["sign_in_sign_up_screen_name"] = screenName
        eventData["total_payable"] = totalPayable
        eventData["brand_id"] = brand_id
        eventData["brand_aggregate"] = brand_aggregate?.joinToString(",")
        genericEvent(eventName, eventData)
    }
    /**
     * Runs on a new Dispatchers.Default coroutine, so the event is sent after return. When the
     * call code has no mapped name, nothing is logged at all.
     */
    @JvmStatic
    fun phoneNumberSubmittedEvent(errorMessage: String?, runningCallCode: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            val eventData = HashMap<String, Any?>()
            eventData["error_message"] = errorMessage.toString()
            getSignInFlowsEventName(runningCallCode)?.let {
                genericEvent(it, eventData)
            }
        }
    }

    // Maps the running sign-in call code to its analytics event name
    private fun getSignInFlowsEventName(runningCallCode: Int): String? {
        // Unlisted codes such as 0 or 4 return null, which makes phoneNumberSubmittedEvent log
        // nothing. Example: code 3 maps to otp_verification_submitted.
        return when (runningCallCode) {
            5 ->  "initiate_google_sign_in"
            1 -> "phone_number_submitted"
            8 -> "initiate_truecaller_sign_in"
            3 -> "otp_verification_submitted"
            2 ->"sign_up_submitted"
            6 -> "resend_whatsapp_otp_page"
            7 -> "resend_sms_otp_page"
            else -> null
        }
    }

    /**
     * Logged asynchronously on Dispatchers.Default. A null screen name is sent as "null".
     */
    @JvmStatic
    fun signInCompletedEvent(screenName: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            val eventName = "sign_in_completed"
            val eventData = HashMap<String, Any?>()
            eventData["screen_name"] = screenName.toString()
            genericEvent(eventName, eventData)

        }
    }

    /**
     * Logged asynchronously with only the app_id and app_ver keys that the senders add.
     */
    @JvmStatic
    fun initiatedSignUpEvent() {
        CoroutineScope(Dispatchers.Default).launch {
            val eventName = "initiate_sign_up"
            val eventData = HashMap<String, Any?>()
            genericEvent(eventName, eventData)

        }
    }

    /**
     * couponCode may be null and is passed through as null rather than as the text "null".
     */
    @JvmStatic
    fun couponAppliedSuccessfullyEvent(type: String, couponCode: String?) {
        genericEvent("coupon_applied_successfully",
                hashMapOf<String, Any?>("type" to type, "code" to couponCode))
    }

    /**
     * The login state here comes from SessionHelper and is stored as a Boolean, unlike agentOffer,
     * which uses SessionUtil and text.
     */
    fun couponPageClickEvent(validCoupons: String) {
        genericEvent("coupon_page_click",
                hashMapOf<String, Any?>("valid_coupons" to validCoupons, "is_signed_in" to SessionHelper.isUserLoggedIn()))
    }

    /**
     * A null coupon code stays null in the map.
     */
    fun couponRemovedEvent(couponCode: String?) {
        genericEvent("coupon_removed", hashMapOf<String, Any?>("code" to couponCode))
    }

    /**
     * Both the code and the error text are passed through unchanged, nulls included.
     */
    fun couponApplyError(couponCode: String?, error: String?) {
        genericEvent("coupon_apply_error",
                hashMapOf<String, Any?>("code" to couponCode, "error" to error))
    }

    /**
     * Parameterless event sent to both sinks.
     */
    fun playWinCampaignVisibleEvent() {
        genericEvent("play_win_campaign_visible", hashMapOf<String, Any?>())
    }

    fun playWinCampaignClickEvent() {
        genericEvent("play_win_campaign_click", hashMapOf<String, Any?>())
    }

    /**
     * The amount is text supplied by the caller, and null is kept as null.
     */
    fun creditsAvailableEvent(amount: String?) {
        genericEvent("credits_available", hashMapOf<String, Any?>("amount" to amount))
    }

    /**
     * homepage is required text, while amount may be null.
     */
    fun creditsAppliedSuccessfullyEvent(amount: String?, homepage: String) {
        genericEvent("credits_applied_successfully",
                hashMapOf<String, Any?>("amount" to amount, "homepage" to homepage))
    }

    /**
     * Like the other parameterless events here, it carries only what the senders add.
     */
    fun addressSelectedEvent() {
        genericEvent("address_selected", hashMapOf<String, Any?>())
    }

    fun initiatePreorderSlotsEvent() {
        genericEvent("initiate_preorder_slots", hashMapOf<String, Any?>())
    }

    fun preorderSlotSelectedEvent() {
        genericEvent("preorder_slot_selected", hashMapOf<String, Any?>())
    }

    /**
     * Both address counts are stored as Ints, not text.
     */
    fun selectAddressClickEvent(verified_saved_addresses: Int, total_saved_addresses: Int) {
        genericEvent("select_address_click",
                hashMapOf<String, Any?>("valid_saved_addresses_count" to verified_saved_addresses, "total_saved_addresses_count" to total_saved_addresses))
    }
    /**
     * sourceService is stored under type and origin under screen_name, both nullable.
     */
    @JvmStatic
    fun resetCartPopupEvent(sourceService: String?, origin: String?) {
        genericEvent("reset_cart_popup",
                hashMapOf<String, Any?>("type" to sourceService, "screen_name" to origin))
    }

    /**
     * Same keys as resetCartPopupEvent, logged once the cart reset succeeds.
     */
    @JvmStatic
    fun cartResetSuccessEvent(sourceService: String?, origin: String?) {
        genericEvent("cart_reset_success",
                hashMapOf<String, Any?>("type" to sourceService, "screen_name" to origin))
    }

    /**
     * Same counts and keys as selectAddressClickEvent under a different event name.
     */
    fun changeAddressInitiatedEvent(verified_saved_addresses: Int, total_saved_addresses: Int) {
        genericEvent("change_address_initiated",
                hashMapOf<String, Any?>("valid_saved_addresses_count" to verified_saved_addresses, "total_saved_addresses_count" to total_saved_addresses))
    }

    fun initiateNewAddressEvent() {
        genericEvent("initiate_new_address", hashMapOf<String, Any?>())
    }

    fun latLongSelectedEvent() {
        genericEvent("lat_long_selected", hashMapOf<String, Any?>())
    }

    fun newAddressInfoSubmittedEvent() {
        genericEvent("new_address_info_submitted", hashMapOf<String, Any?>())
    }

    /**
     * brandIds is joined with commas, and a null list stays null. totalPayable and
     * membershipPresent may be null and are stored without conversion, while eta is always an Int.
     */
    fun beginCheckoutEvent(
            brandId: Int,
            brandIds: List<Int>?,
            totalPayable: Int?,
            membershipPresent: Boolean?,
            eta: Int
    ) {
        genericEvent("begin_checkout", hashMapOf<String, Any?>(
                "brand_aggregate" to brandIds?.joinToString(","),
                "brand_id" to brandId,
                "total_payable" to totalPayable,
                "membership_present" to membershipPresent,
                "eta" to eta
        ))
    }

    /**
     * The address type is nullable and stored as given.
     */
    fun addressSelectedSuccessfullyEvent(addressType: String?) {
        genericEvent("address_selected_successfully",
                hashMapOf<String, Any?>("type" to addressType))
    }

    /**
     * Every field is nullable and stored unconverted, so counts stay Ints and missing ones stay
     * null.
     */
    fun cartStatusEvent(
            status: String?, oosItemCount: Int?, itemCount: Int?,
            oosCustomizations : Int?, message : String?
    ) {
        genericEvent("cart_status", hashMapOf<String, Any?>(
                "operation_status" to status,
                "oos_item_count" to oosItemCount,
                "item_count" to itemCount,
                "oos_customization_item_count" to oosCustomizations,
                "error_message" to message
        ))
    }

}
