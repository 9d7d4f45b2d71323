/*
 * Splash screen that works out which screen to open next from the launch intent, deep links and
 * push data, then finishes itself. onCreate may hand off at once for an auth token or a duplicate
 * launcher start. Otherwise it sets up the layout, clears stored preferences on a background
 * thread and reads deep links from the intent data or the install referrer. onStart waits for a
 * minimum delay and session validation, then navigateNextScreen routes the user. The deep-link
 * fields written by handleDeepLinkUrls are read by navigateToLandingScreen, so a link resolved
 * after navigation has already run has no effect.
 */
package com.galtatia.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import bolts.AppLinks
import com.fr.settings.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.FCMMessagingService
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.activities.RedirectionToEatclub
import com.galtatia.address.util.AddressUtils
import com.galtatia.databinding.SplashActivityBinding
import com.galtatia.launcher.models.DubTrackSuccess
import com.galtatia.launcher.playInstallReferrer.ReferrerManager
import com.galtatia.models.box8Notification.Box8Notification
import com.galtatia.session.DataStoreController
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.CoilClient
import com.galtatia.util.Constants
import com.galtatia.util.FrescoClient
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.NotificationUtil
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: SplashActivityBinding

    private val viewModel: SplashViewModel by viewModels()

    // Firebase Deeplink Params
    private var firebaseDeepLink = -1
    /**
     * These fields hold the parsed deep-link target. firebaseDeepLink stays -1 when no link
     * matched, and navigateToLandingScreen only treats values above 0 as a link; the brand id,
     * category id and URL add detail for some codes.
     */
    private var firebaseCategoryId: String? = null
    private var firebaseBrandId: String? = null
    private var deepLinkUrl: String? = null


    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-blank token skips the splash flow and opens MainActivity in a new, cleared task
        // with the token passed along.
        val ymAuthToken = intent?.getStringExtra("ymAuthToken")

        if (!ymAuthToken.isNullOrBlank()) {
            // Open MainActivity directly with the auth token
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("ymAuthToken", ymAuthToken)
            }
            startActivity(intent)
            finish()
        } else if (!isTaskRoot && intent?.action != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
            // finish this activity as another activity of LAUNCHER category with action ACTION_MAIN is in
            // the history stack
            finish()
            // Returning here skips inflating the layout and all of the setup below.
            return
        }

        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Left, right and bottom padding follow the system bar insets, while the top padding keeps
        // its existing value.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
            insets
        }

        // The tracking observer is registered before defaultConfigurations calls
        // parseFirebaseDeeplink, so a tracking result from that call is not missed.
        setEventForViews()
        defaultConfigurations()

        // A deferred link from the install referrer is only sent for tracking when one exists; the
        // resolved URL comes back through the trackingResult observer.
        lifecycleScope.launch {
            val referrerManager = ReferrerManager(applicationContext)
            val deeplink = referrerManager.fetchInstallReferrer()

            if (deeplink != null) {
                viewModel.trackDeepLink(deeplink)
            }
        }
    }

    override fun setEventForViews() {
        super.setEventForViews()

        // Only a successful result of type DubTrackSuccess is used; failures and other result
        // types are ignored.
        viewModel.trackingResult.observe(this) { result ->
            result.onSuccess {
                (it as? DubTrackSuccess)?.let {
                    handleDeepLinkUrls(it.link?.url)
                }
            }
        }
    }

    override fun defaultConfigurations() {
        super.defaultConfigurations()
        // Reset Previous and Current screen values
        Constants.PREVIOUS_SCREEN = TAG
        Constants.CURRENT_SCREEN = TAG

        // The reset is launched without being awaited, so it runs alongside deep-link parsing and
        // navigation.
        lifecycleScope.launch(Dispatchers.IO) {
            resetValues()
        }

        parseFirebaseDeeplink()
    }

    /**
     * Each preference is reset to null, an empty string or "false"; the helper calls after them
     * also clear the session, saved addresses and old notifications.
     */
    private suspend fun resetValues() {
        AppSettings.resetCatalog(this)
        AppSettings.setValue(this, "PREF_WHATSAPP_OFFER", null)
        AppSettings.setValue(this, "PREF_SOUTLET", "")
        AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", "")
        AppSettings.setValue(this, "PREF_SEARCHED_SELECTED_LOCATION", "")
        AppSettings.setValue(this, "PREF_OUTLET_SERVICE_DETAILS", "")
        AppSettings.setValue(this, "PREF_DISMISSED_FEEDBACK_STRIP", null)
        AppSettings.setValue(this, "PREF_FEEDBACK_SCREEN_DISMISS", "false")
        Util.clearExpiredFaqs(WeakReference(this))
        OutletUtils.setShouldRefreshHome(false)
        NotificationUtil.removeOlderNotifications(this)
        DataStoreController.resetSession()
        AddressUtils.setCustomerAddressesSync(this, null)
        AddressUtil.clearAddress()
    }

    /*
    * This method is used to get and extract required Firebase Dynamic Link data.
    * */
    private fun parseFirebaseDeeplink() {
        // Links from hosts other than "shop.example" are sent for tracking and resolved later.
        // Links from that host keep their query in Constants.UTM_QUERY and are mapped straight
        // away.
        intent?.data?.let { intentUri ->
            if (intentUri.host != "shop.example") {
                viewModel.trackDeepLink(intentUri)
            } else {
                Constants.UTM_QUERY = intentUri.query
                handleDeepLinkUrls(intentUri.toString())
            }
        }
    }

    /**
     * The when checks patterns in order and the first substring match sets the code, so a URL
     * containing two patterns gets the earlier branch's code. A URL that matches nothing sets -1,
     * but brand and category ids stored by an earlier call are not cleared. Null or blank input
     * changes nothing.
     */
    private fun handleDeepLinkUrls(deepLinkUrl: String?) {
        deepLinkUrl?.takeIf { it.isNotBlank() }?.let { url ->
            firebaseDeepLink = when {
                url.contains(getString(R.string.link_track_order)) ->
                    1

                url.contains(getString(R.string.link_past_order)) ->
                    2

                url.contains(getString(R.string.link_terms_1)) or
                        url.contains(getString(R.string.link_terms_2)) or
                        url.contains(getString(R.string.link_terms_3)) ->
                    3

                url.contains(getString(R.string.link_help_support)) ->
                    4

                url.contains(getString(R.string.link_category)) ->
                    5

                url.contains(getString(R.string.link_brand_specific_category)) -> {
                    val uri = Uri.parse(url)
                    // Only the brand id is read for code 14; any category id in the URL is
                    // ignored.
                    if (url.contains("brand_id")) {
                        firebaseBrandId = uri.getQueryParameter("brand_id")
                    }
                    14
                }

                url.contains(getString(R.string.link_menu)) -> {
                    // The category id is the text after the last '='
                    firebaseCategoryId = url.split(Regex("=")).last()
                    6
                }

                url.contains(getString(R.string.link_refer)) ->
                    10

                url.contains(getString(R.string.link_cart)) ->
                    8

                // Here both ids are read by parameter name rather than by position, so
                // "...?brand_id=3&category_id=7" gives brand "3" and category "7".
                url.contains(getString(R.string.link_path_menu)) -> {
                    if (url.contains("brand_id")) {
                        firebaseBrandId = Uri.parse(url).getQueryParameter("brand_id")
                    }

                    if (url.contains("category_id")) {
                        firebaseCategoryId = Uri.parse(url).getQueryParameter("category_id")
                    }

                    6
                }

                url.contains(getString(R.string.link_deeplink_login)) ->
                    9

                url.contains(getString(R.string.link_deeplink_membership)) ->
                    12

                url.contains(getString(R.string.link_offers_and_deal)) ||
                        url.contains(getString(R.string.link_deeplink_party_order)) -> {
                    // The full URL is kept for codes 13, 15 and 16 and is passed on through the
                    // deepLinkUrl branch of navigateToLandingScreen.
                    this.deepLinkUrl = url
                    13
                }

                url.contains(getString(R.string.link_deeplink_play_win_repeat)) -> {
                    17

                }

                url.contains(getString(R.string.link_agent_offer)) -> {
                    this.deepLinkUrl = url
                    15
                }

                url.contains(getString(R.string.whatsapp_offer_link)) -> {
                    this.deepLinkUrl = url
                    16
                }

                else -> -1
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both image clients check their caching setup against the remote config each time the
        // activity starts.
        FrescoClient.validateImageCaching(this, mFirebaseRemoteConfig)
        CoilClient.validateImageCaching(this, mFirebaseRemoteConfig)

        // The parent job only completes after its child delay of DURATION and the awaited session
        // check and FCM call have finished. Navigation therefore starts after at least 3000 ms, or
        // later if the session work takes longer.
        lifecycleScope.launch {
            launch(Dispatchers.Default) {
                delay(DURATION)
            }

            async(Dispatchers.IO) {
                SessionHelper.validateSession()
            }.await()

            FCMMessagingService.getFcmToken()
        }.invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main) {
                navigateNextScreen()
            }
        }
    }

    /*
    * This method is called 3 seconds after the Splash Screen is displayed
    * and handles the navigation logic based on the firebase remote config
    * minimum android version exist or not.
    */
    internal fun navigateNextScreen() {
        // Remote Config : Using Firebase Remote Config with Predefined - `min_android_os_ver`
        // To get the minimum version of android supported
        val minimumVersion = mFirebaseRemoteConfig.getLong("min_android_os_ver")
        // For example, a remote minimum of 26 on an API 24 device opens RedirectionToEatclub. If
        // the key has no value, getLong returns 0, so every device goes to the landing screen.
        if (Build.VERSION.SDK_INT < minimumVersion) {
            // Show deprecated screen
            val intent = Intent(this, RedirectionToEatclub::class.java)
            startActivity(intent)
        } else {
            navigateToLandingScreen()
        }

        // A failure to set the window flags is recorded to Crashlytics, and finish() still runs
        // after it.
        try {
            // Force the window out of full screen
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Finish the Activity
        finish()
    }

    /*
    * This method decides which landing screen to open, based on a received notification,
    * a Facebook deeplink, a Firebase deeplink or an app shortcut.
    * */
    private fun navigateToLandingScreen() {
        // To parse and extract the data from the Notification triggered by the Firebase
        val notification = parseNotification()

        // To parse and extract the data from the Intent triggered by the share intent from the other app
        val facebookDeeplink = parseFacebookDeeplink()

        // All three parsers run before the when. parseNotification sends its analytics event
        // whenever a notification extra is present, even though it has the highest priority
        // anyway.
        val appShortcut = parseAppShortcut()

        // Priority order: push notification, then Facebook link, then a matched deep-link code,
        // then app shortcut, and otherwise the plain main screen.
        when {
            notification != null -> {
                Navigator.mainActivityWithExtra(this, notification)
            }

            !facebookDeeplink.isNullOrBlank() -> {
                Navigator.mainActivityWithFacebookDeepLink(this, facebookDeeplink)
            }

            firebaseDeepLink > 0 -> {
                when {
                    // With both ids set, both are passed as they are. With only a category id,
                    // "19" is passed as the brand. With only a brand id, "0" is passed as the
                    // category.
                    !firebaseBrandId.isNullOrBlank() && !firebaseCategoryId.isNullOrBlank() ->
                        Navigator.mainActivityWithFirebaseDeepLinkAndCategory(
                            this, firebaseDeepLink, firebaseCategoryId,
                            firebaseBrandId, true, false
                        )

                    !firebaseCategoryId.isNullOrBlank() ->
                        Navigator.mainActivityWithFirebaseDeepLinkAndCategory(
                            this, firebaseDeepLink, firebaseCategoryId, "19", true, false
                        )

                    !firebaseBrandId.isNullOrBlank() -> {
                        // Code 6 with only a brand id, for example a path-menu URL with
                        // brand_id=3, sends false as the last argument; every other code sends
                        // true.
                        if (firebaseDeepLink == 6)
                            Navigator.mainActivityWithFirebaseDeepLinkAndCategory(
                                this,
                                firebaseDeepLink,
                                "0",
                                firebaseBrandId,
                                true,
                                false
                            )
                        else
                            Navigator.mainActivityWithFirebaseDeepLinkAndCategory(
                                this,
                                firebaseDeepLink,
                                "0",
                                firebaseBrandId,
                                true,
                                true
                            )
                    }

                    // This branch is reached only when neither id is set, which covers codes 13,
                    // 15 and 16 with their stored URL.
                    !deepLinkUrl.isNullOrBlank() -> Navigator.mainActivityWithFirebaseDeepLinkWithExtra(
                        this, firebaseDeepLink, deepLinkUrl
                    )

                    else -> Navigator.mainActivityWithFirebaseDeepLink(this, firebaseDeepLink)
                }
            }

            !appShortcut.isNullOrBlank() -> {
                Navigator.mainActivityWithAppShortcut(this, appShortcut)
            }

            else -> Navigator.mainActivity(this)
        }
    }

    /**
     * The path must contain "category" or "product" and split on "/" into more than two parts.
     * "/menu/category/42" gives four parts, and the regex keeps the last segment, "42".
     * "/category" gives only two parts, so the result is null.
     */
    private fun parseFacebookDeeplink(): String? {
        // parse incoming intent for deferred deep linking
        //Check if there is any deeplinks via facebook
        AppLinks.getTargetUrlFromInboundIntent(this, intent)?.let { uri ->
            LogUtils.debug(TAG, "Facebook Data: $uri")
            try {
                uri.path?.let { uriPath ->
                    LogUtils.debug(TAG, "Facebook uriPath: $uriPath")
                    if ((uriPath.contains("category") || uriPath.contains("product")) && uriPath.split(Regex("/")).size > 2) {
                        // This return exits parseFacebookDeeplink itself, because the let lambdas
                        // are inline.
                        return uriPath.replaceFirst(Regex(".*/([^/?]+).*"), "$1")
                    }
                }
            } catch (e: Exception) {
                // A parsing failure is recorded to Crashlytics, and the method then falls through
                // to return null.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return null
    }

    private fun parseNotification(): Box8Notification? {
        // A notification extra logs a "push_interaction" click event with the notification type
        // before it is returned for routing.
        intent?.getParcelableExtra<Box8Notification>("notification")?.let { notification ->
            LogUtils.debug(TAG, "notification: ${Gson().toJson(notification)}")
            Util.customClickEventsAnalytics(
                firebaseAnalytics, "push_interaction", "",
                "", notification.type, "Push Notifications", -1, WeakReference<Context>(this)
            )
            return notification
        }

        return null
    }

    /**
     * This is null when the intent has no "appShortcut" string extra.
     */
    private fun parseAppShortcut() = intent?.getStringExtra("appShortcut")

    companion object {
        // DURATION is the minimum time, in milliseconds, that the splash stays before navigation.
        private const val DURATION = 3000L

        private const val TAG = "SplashActivity"
    }
}
