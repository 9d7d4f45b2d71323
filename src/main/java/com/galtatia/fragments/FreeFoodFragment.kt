/*
 * Shows the "RNReferralModule" React Native screen inside a full-screen FrameLayout and passes it
 * session, outlet, location, referral and video data as string props. The shared
 * ReactInstanceManager is fetched in onAttach, so it is ready before onCreateView starts the app
 * on it. Pause, resume and view destruction are forwarded to that manager as host lifecycle
 * events. When the coordinates or the outlet id still hold their "0.0" or "1" values, an analytics
 * event records them. Any exception from that logging goes to Crashlytics and does not stop view
 * creation.
 */
package com.galtatia.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.soloader.SoLoader
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.ProjectFragment
import com.galtatia.activities.MainActivity
import com.galtatia.referral.ReferralUtil
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.SessionUtil
import com.galtatia.util.SingletonReactInstanceManager
import com.galtatia.util.Util

import java.lang.ref.WeakReference

class FreeFoodFragment : ProjectFragment() {
    /**
     * Null until onAttach runs, which is why each lifecycle forwarder checks it before use.
     */
    private var mReactInstanceManager: ReactInstanceManager? = null
    /**
     * Created again on every onCreateView and unmounted in onDestroyView, but the reference is not
     * cleared.
     */
    private var mReactRootView: ReactRootView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mReactInstanceManager = SingletonReactInstanceManager.getReactInstanceManager(WeakReference(activity))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)
        // React Native's native libraries have to be loaded before the ReactRootView below is
        // created and started.
        SoLoader.init(context, false)
        val mainLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val reactRootLayout = FrameLayout(requireContext())
        reactRootLayout.layoutParams = mainLayoutParams

        mReactRootView = ReactRootView(context)
        reactRootLayout.addView(mReactRootView, mainLayoutParams)
        val authToken = SessionUtil.getAuthToken(context)
        // Falls back to "1" when no outlet is stored, and the analytics check below treats that
        // value as unset.
        val outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", "1")
        val lat = AddressUtil.getLat()
        val lon = AddressUtil.getLon()
        var currentCustomer = Util.getCustomer(context)
        var referralCode = currentCustomer?.referral_code

        // The referral code is sent only for a logged-in user whose customer record has one; in
        // every other case the prop is null.
        if(referralCode == null || !SessionUtil.isUserLoggedIn(context)) {
            referralCode = null
        }
        // Inside MainActivity this yields backlink "false" and with_bottom_navigation "true"; in
        // any other activity the two values are swapped.
        val backBtn = activity is MainActivity
        val videoContent = ReferralUtil.getVideoContent(context)

        try {
            // These are exact string comparisons, so only the text "0.0" matches; for example, lat
            // "0.0" with outlet "12" still logs the event.
            if (lon.equals("0.0") || lat.equals("0.0") || outletId.equals("1")) {
                val bundle = Bundle()
                bundle.putString("outletId", outletId)
                bundle.putString("lat", lat);
                bundle.putString("lon", lon);
                bundle.putString("latLon", AddressUtil.getLatLng());
                FirebaseAnalytics.getInstance(requireContext()).logEvent("referral_coordinates", bundle)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Every prop is passed as a string, so the booleans are converted with toString and the JS
        // side receives "true" or "false".
        val initProps = Bundle()
        initProps.putString("auth_token", authToken)
        initProps.putString("outlet_id", outletId)
        initProps.putString("lat", lat)
        initProps.putString("lon", lon)
        initProps.putString("referral_code", referralCode)
        initProps.putString("backlink", (!backBtn).toString());
        initProps.putString("with_bottom_navigation", backBtn.toString());
        initProps.putString("path", "")
        initProps.putString("utm_params", Constants.UTM_QUERY)
        initProps.putString("video_content", videoContent)

        if (mReactRootView != null) {
            mReactRootView!!.startReactApplication(mReactInstanceManager, "RNReferralModule", initProps)
        }

        // Only the top system-bar inset becomes padding, keeping the content below the status bar.
        // Returning CONSUMED stops the insets from reaching the React view as well.
        ViewCompat.setOnApplyWindowInsetsListener(reactRootLayout) { v, insets ->
            val statusBarInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, statusBarInsets.top, 0, 0)
            WindowInsetsCompat.CONSUMED
        }

        // Asks for a new inset pass so the listener runs even if insets were dispatched before it
        // was attached.
        ViewCompat.requestApplyInsets(reactRootLayout)

        return reactRootLayout
    }

    override fun onPause() {
        super.onPause()
        if (mReactInstanceManager != null) {
            mReactInstanceManager!!.onHostPause(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mReactInstanceManager != null) {
            mReactInstanceManager!!.onHostResume(activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mReactRootView != null) {
            // The React app is unmounted first, and only then is the manager told that the host is
            // gone.
            mReactRootView!!.unmountReactApplication()
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager!!.onHostDestroy(activity)
        }
    }
}
