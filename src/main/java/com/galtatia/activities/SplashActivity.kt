/*
 * Shows the launch screen, clears stored session data, reads any deep link, push notification or
 * shortcut from the launching intent, then opens the next screen. onCreate may hand off or finish
 * early; otherwise it binds the layout and calls defaultConfigurations. That call resets
 * preferences in the background, records UTM data and deep-link fields, and sets up CleverTap and
 * New Relic. onStart validates the session and fetches the FCM token alongside a fixed splash
 * delay, and only then calls navigateNextScreen. navigateToLandingScreen reads the deep-link
 * fields written earlier, so a dynamic-link result only counts if it arrives before navigation
 * runs.
 */
package com.galtatia.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import bolts.AppLinks

import com.clevertap.android.sdk.CleverTapAPI
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtatia.FCMMessagingService
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.databinding.SplashActivityBinding
import com.galtatia.models.box8Notification.Box8Notification
import com.galtatia.session.DataStoreController
import com.galtatia.session.SessionHelper
import com.galtatia.util.AppUtils
import com.galtatia.util.Constants
import com.galtatia.util.FrescoClient
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.NotificationUtil
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Instrumented
@AndroidEntryPoint
class SplashActivity : ProjectActivity() {

    companion object {
        private const val TAG = "SplashActivity"
        /**
         * Minimum splash time in milliseconds; it is waited on as a child of the onStart
         * coroutine, so navigation never starts sooner than this.
         */
        private const val DURATION: Long = 3000
    }

    /**
     * Route code set by handleDeepLinkUrls; -1 means no recognised link, and
     * navigateToLandingScreen takes the deep-link branch only when this is above zero.
     */
    private var firebaseDeepLink = -1
    private var deepLinkUrl: String? = null //deeplink url passed on to the landing screen
    private lateinit var binding: SplashActivityBinding

    /**
     * Filled from the brand_id query parameter; together with firebaseCategoryId it selects which
     * Navigator call and arguments are used.
     */
    private var firebaseBrandId: String? = null
    private var firebaseCategoryId: String? = null


    override fun defaultConfigurations() {
        super.defaultConfigurations()
        Constants.CURRENT_SCREEN = TAG
        Constants.PREVIOUS_SCREEN = TAG
        // Nothing waits on this job, so navigation can begin before the preference reset has
        // finished.
        lifecycleScope.launch(Dispatchers.IO) {
            resetValues()
        }

        if (intent != null) {
            // Runs before the dynamic-link lookup, so a UTM query from the resolved dynamic link
            // later replaces the one taken from the raw intent data.
            setUtmQuery(intent.data)
        }
        parseFirebaseDeeplink()
        initializeClevertap()
        AppUtils.initializeNewRelic(applicationContext)
    }


    private fun initializeClevertap() {
        CleverTapAnalyticsEvents().cleverTapPushProfile(WeakReference<Context>(applicationContext))
        // Channel ids are a fixed prefix plus the lower-cased channel name in the default locale,
        // so the same name always gives the same id and the same channel.
        CleverTapAPI.createNotificationChannel(applicationContext,"com.galtatia.eatclub." + getString(R.string.notification_transactional_channel_name).lowercase(                  Locale.getDefault()), getString(R.string.notification_transactional_channel_name), "This channel is to receive notification related to order status and app information", NotificationManager.IMPORTANCE_MAX, true)
        // The promotional channel id is built from the app name, while its visible title uses the
        // promotional channel string.
        CleverTapAPI.createNotificationChannel(applicationContext,"com.galtatia.eatclub." + getString(R.string.app_name).lowercase(Locale.getDefault()), getString(R.string.notification_promotional_channel_name), "This channel is to receive notification related to offers and campaigns", NotificationManager.IMPORTANCE_MAX, true)

         val cleverTapAPI = CleverTapAPI.getDefaultInstance(applicationContext)
        cleverTapAPI?.getCleverTapID{
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent carrying a non-blank ymAuthToken is forwarded straight to MainActivity in a
        // fresh task, and the splash finishes.
        val ymToken = intent?.getStringExtra("ymAuthToken")
        if (!ymToken.isNullOrBlank()) {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mainIntent.putExtra("ymAuthToken", ymToken)
            startActivity(mainIntent)
            finish()
        } else if (!isTaskRoot && intent?.action != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }
        // The layout is bound before defaultConfigurations because that step and the later
        // navigation run on an inflated activity.
        binding = DataBindingUtil.setContentView(this, R.layout.splash_activity)
        defaultConfigurations()
    }

    /**
     * This method processes the deeplink data from box8 push notification and, if present our facebook or firebase deeplinks
     * to navigate from splash screen to landing screen
     */
    private fun navigateNextScreen() {
        // Remote config supplies a minimum SDK level; for example, a value of 26 on a device with
        // SDK 24 sends the user to RedirectionToEatclub instead of the landing screen.
        val androidOsVersion : Long = mFirebaseRemoteConfig.getLong("min_android_os_ver")
        if(Build.VERSION.SDK_INT < androidOsVersion){
            startActivity(Intent(this, RedirectionToEatclub::class.java))
        } else {
            //safe to navigate home screen
            navigateToLandingScreen()
        }

        try {
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Finishes in both branches, so the splash never stays in the back stack.
        finish()
    }

    private fun navigateToLandingScreen(){
        // All three sources are read up front, but only the first one that matches in the chain
        // below is used.
        val box8Notification: Box8Notification? = parseNotification()
        val facebookDeepLink :String? = parseFacebookDeeplink()
        val appShortcutDeepLink :String? = parseAppShortcut()

        // Priority is push notification, then Facebook app link, then Firebase/URI deep link, then
        // app shortcut, and finally a plain main-screen launch.
        if (box8Notification != null) {
            Navigator.mainActivityWithExtra(this, box8Notification)
        } else if(!facebookDeepLink.isNullOrBlank()){

            Navigator.mainActivityWithFacebookDeepLink(this, facebookDeepLink)
        }else if (firebaseDeepLink > 0) {
            // With a brand but no category, category "0" is sent, and the final flag is false only
            // for route 6; for example, route 14 with brand_id=5 passes ("0", "5", true, true).
            if (!firebaseBrandId.isNullOrBlank()) {
                if (!firebaseCategoryId.isNullOrBlank()) {
                    Navigator.mainActivityWithFirebaseDeepLinkAndCategory(this, firebaseDeepLink,firebaseCategoryId,firebaseBrandId,true,false)
                } else {
                    if (firebaseDeepLink == 6) {
                        Navigator.mainActivityWithFirebaseDeepLinkAndCategory(this, firebaseDeepLink,"0",firebaseBrandId,true,false)
                    } else {
                        Navigator.mainActivityWithFirebaseDeepLinkAndCategory(this, firebaseDeepLink,"0",firebaseBrandId,true,true)
                    }
                }
            } else if (!firebaseCategoryId.isNullOrBlank()) {
                // A category without a brand uses the fixed brand value "19".
                Navigator.mainActivityWithFirebaseDeepLinkAndCategory(this, firebaseDeepLink,firebaseCategoryId,"19",true,false)
            } else if (!deepLinkUrl.isNullOrBlank()) {
                // Used for routes that stored the full link, such as 13, 15 and 16, so the main
                // screen can read the raw URL.
                Navigator.mainActivityWithFirebaseDeepLinkWithExtra(this, firebaseDeepLink,deepLinkUrl)
            } else {
                Navigator.mainActivityWithFirebaseDeepLink(this, firebaseDeepLink)
            }
        }
        else if(!appShortcutDeepLink.isNullOrBlank()){
            // app opened from an app shortcut
            Navigator.mainActivityWithAppShortcut(this, appShortcutDeepLink)
        } else {
            Navigator.mainActivity(this)
        }
    }

    private fun parseAppShortcut(): String? {
        if (intent != null) {
            return intent.getStringExtra("appShortcut")
        }
        return null
    }

    /*
       * Checks Facebook app link deeplinks if present
       */
    private fun parseFacebookDeeplink(): String? {

        // Splitting on "/" gives a leading empty segment, so "/product/123" yields ["", "product",
        // "123"] with size 3, while "/product" yields size 2 and returns null.
        val facebookIdRegex = Regex("/")
        //Facebook Deeplinks
        val data = AppLinks.getTargetUrlFromInboundIntent(this, intent)
        var itemId: String? = null

        if (data != null) {
            LogUtils.debug(TAG, "Facebook Data: $data")
            try {
                val uri = data.path
                uri?.let {
                    LogUtils.debug(TAG, "Facebook uriPath: $it")
                    if (it.contains("category") || it.contains("product")) {
                        val idUri = it.split(facebookIdRegex).toTypedArray()
                        if(idUri.size > 2) {
                            // The greedy pattern keeps only the last path segment, stopping at a
                            // "?" or "/"; for example, "/category/veg/45" becomes "45".
                            itemId = it.replace(".*/([^/?]+).*".toRegex(), "$1")
                            return itemId
                        }
                        return itemId
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
        return null
    }

    /**
     * Parse firebase deeplink
     */
    private fun parseFirebaseDeeplink() {
        // The raw intent data string is classified right away, so plain URI links work even when
        // the dynamic-link lookup returns nothing.
        if (intent != null) {
            if(intent.data != null) {
                if(intent.dataString!=null) {
                    handleDeepLinkUrls(intent.dataString)
                }
            }
        }
        // Remains false unless the asynchronous dynamic-link lookup succeeds with a result.
        Constants.FIREBASE_OPEN = false
        FirebaseAnalytics.getInstance(this)
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) {
                // The success callback runs later on the main thread and overwrites the deep-link
                // fields only if it fires before navigateNextScreen reads them.
                it?.let {
                    // Get deep link from result
                    val deepLink = it.link.toString()
                    LogUtils.verbose(TAG, "$deepLink" + "deepLink")
                    setUtmQuery(it.link)
                    handleDeepLinkUrls(deepLink)
                    Constants.FIREBASE_OPEN = true
                }
            }.addOnFailureListener(this) { e -> FirebaseCrashlytics.getInstance().recordException(e)}

    }

    /**
     * Function to handle Deep Link Urls
     * @param deepLink
     */
    private fun handleDeepLinkUrls(deepLink: String?) {
        if (deepLink.isNullOrBlank()) {
            return
        }
        // The branches are tested in order with substring checks, so a link containing several
        // configured fragments gets the code of the earliest one listed.
        firebaseDeepLink = when {
            deepLink.contains(getString(R.string.link_track_order)) -> 1

            deepLink.contains(getString(R.string.link_past_order)) -> 2

            deepLink.contains(getString(R.string.link_terms_1)) ||
                    deepLink.contains(getString(R.string.link_terms_2)) ||
                    deepLink.contains(getString(R.string.link_terms_3)) -> 3

            deepLink.contains(getString(R.string.link_help_support)) -> 4

            deepLink.contains(getString(R.string.link_category)) -> 5

            deepLink.contains(getString(R.string.link_brand_specific_category)) -> {
                if (deepLink.contains("brand_id")) {
                    val uri = Uri.parse(deepLink)
                    // Only set when the query names brand_id; otherwise any earlier value of
                    // firebaseBrandId is left unchanged.
                    firebaseBrandId = uri.getQueryParameter("brand_id")
                }
                14
            }

            deepLink.contains(getString(R.string.link_menu)) -> {
                // Takes the text after the last "="; for example, "...menu?category=42" gives
                // "42", and a link with no "=" gives the whole link.
                firebaseCategoryId = deepLink.split(Regex("=")).last()
                6
            }

            deepLink.contains(getString(R.string.link_refer)) -> 10

            deepLink.contains(getString(R.string.link_cart)) -> 8

            deepLink.contains(getString(R.string.link_path_menu)) -> {
                if (deepLink.contains("brand_id")) {
                    val uri = Uri.parse(deepLink)
                    firebaseBrandId = uri.getQueryParameter("brand_id")
                }
                if (deepLink.contains("category_id")) {
                    val uri = Uri.parse(deepLink)
                    // Both IDs are read from query parameters, so "...?brand_id=3&category_id=9"
                    // sets brand "3" and category "9" under route 6.
                    firebaseCategoryId = uri.getQueryParameter("category_id")
                }
                6
            }

            deepLink.contains(getString(R.string.link_deeplink_login)) -> 9

            deepLink.contains(getString(R.string.link_deeplink_membership)) -> 12

            deepLink.contains(getString(R.string.link_offers_and_deal)) -> {
                // Routes 13, 15 and 16 keep the full link in deepLinkUrl, which is what sends them
                // through mainActivityWithFirebaseDeepLinkWithExtra.
                deepLinkUrl = deepLink
                13
            }

            deepLink.contains(getString(R.string.link_deeplink_party_order)) -> {
                deepLinkUrl = deepLink
                13
            }

            deepLink.contains(getString(R.string.link_deeplink_play_win_repeat)) -> 17

            deepLink.contains(getString(R.string.link_agent_offer)) -> {
                deepLinkUrl = deepLink
                15
            }
            deepLink.contains(getString(R.string.whatsapp_offer_link)) ->{
                deepLinkUrl = deepLink
                16
            }
            else -> -1
        }
    }
    private fun parseNotification(): Box8Notification? {
        var notification: Box8Notification? = null
        if (intent != null) {
            // The notification arrives as a parcelable extra under the "notification" key; if it
            // is absent, the result is null and no analytics event is sent.
            notification = intent.getParcelableExtra<Box8Notification?>("notification")
        }

        if (notification != null) {
            LogUtils.debug(TAG, "notification: " + GsonInstrumentation.toJson(Gson(), notification))
            // Logs a push_interaction click event tagged with the notification's type before the
            // notification is passed on to navigation.
            Util.customClickEventsAnalytics(firebaseAnalytics, "push_interaction", "", "", notification.type, "Push Notifications", -1, WeakReference<Context>(this))
        }
        return notification
    }

    /**
     * This method resets datastore at one place
     */
    private suspend fun resetValues(){
        //preferences
        AppSettings.resetCatalog(this)
        // Runs on every splash launch, clearing per-session state such as the selected outlet,
        // address and coordinates, so each app start begins without a carried-over location or
        // order.
        AppSettings.setValue(this, "PREF_WHATSAPP_OFFER", null)
        AppSettings.setValue(this, "PREF_SOUTLET", "")
        AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", "")
        AppSettings.setValue(this, "PREF_USER_ADDRESS", "")
        // Coordinates are reset to the string "0.0" instead of an empty string, so they still
        // parse as numbers.
        AppSettings.setValue(this, "PREF_LATITUDE", "0.0")
        AppSettings.setValue(this, "PREF_LONGITUDE", "0.0")
        AppSettings.setValue(this, "PREF_SEARCHED_SELECTED_LOCATION", "")
        AppSettings.setValue(this, "PREF_OUTLET_SERVICE_DETAILS", "")
        AppSettings.setValue(this, "PREF_DISMISSED_FEEDBACK_STRIP", null)
        AppSettings.setValue(this, "PREF_FEEDBACK_SCREEN_DISMISS", "false")
        Util.clearExpiredFaqs(WeakReference<Context>(this))
        OutletUtils.setShouldRefreshHome(false)
        NotificationUtil.removeOlderNotifications(this)

        DataStoreController.resetSession()

        // Clears the cached customer addresses last, after the session store has been reset.
        AddressUtils.setCustomerAddressesSync(this, null)


    }

    private fun setUtmQuery(data: Uri?) {
        var utmQuery: String? =""
        if(data!=null) {
            utmQuery = data.query
            // The stored UTM query is replaced only when the URI actually has a query string;
            // otherwise the previous value is kept.
            if (utmQuery != null) {
                Constants.UTM_QUERY = utmQuery
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the user returns to this activity, before the timing
        // coroutine begins.
        FrescoClient.validateImageCaching(this, mFirebaseRemoteConfig)
        lifecycleScope.launch {
            //splash duration interval runs alongside the session validation
            launch(Dispatchers.Default) {
                // This child coroutine keeps the parent job active for at least DURATION; for
                // example, a 1 s validation still navigates at about 3 s, while a 5 s validation
                // navigates at about 5 s.
                delay(DURATION)
            }
            val session = async(Dispatchers.IO) {
                SessionHelper.validateSession()
            }

            //wait for the session validation before fetching the FCM token
            session.await()
            // Only requested after session validation has finished.
            FCMMessagingService.getFcmToken()//FCM token for notifications delivery

        }.invokeOnCompletion {
            // The completion handler can run on a background thread, so navigation is moved back
            // to the main thread before it touches the activity.
            lifecycleScope.launch(Dispatchers.Main) {
                navigateNextScreen()
            }
        }
    }
}
