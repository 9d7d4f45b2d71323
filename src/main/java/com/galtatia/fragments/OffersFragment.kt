/*
 * Starts a React Native app in a full-screen FrameLayout on the shared ReactInstanceManager, using
 * customer, session, outlet and location props built by getProperties. The manager is fetched in
 * onAttach, before onCreateView uses it. On every onResume the props are rebuilt and pushed with
 * setAppProperties, so the screen sees changes made while the fragment was paused. The root view
 * is unmounted and cleared in onDestroyView, while onHostDestroy waits until onDestroy.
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
import com.galtatia.ProjectFragment
import com.galtatia.models.customer.Customer
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.SessionUtil
import com.galtatia.util.SingletonReactInstanceManager
import com.galtatia.util.Util

import java.lang.ref.WeakReference

/**
 * Hosts the "GaltatiaReactApp" React Native screen, always shown with bottom navigation and no back
 * link.
 */
class OffersFragment : ProjectFragment() {

    /**
     * Null until onAttach; pause, resume and destroy forward to it only when it is set.
     */
    private var mReactInstanceManager: ReactInstanceManager? = null
    /**
     * Set in onCreateView and set to null in onDestroyView, so a null value means no view exists.
     */
    private var mReactRootView: ReactRootView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mReactInstanceManager = SingletonReactInstanceManager.getReactInstanceManager(WeakReference(activity))
    }

    /**
     * Each call reads the current settings, session and address, so a fresh Bundle is built on
     * every call. The return type is nullable, but every call returns a Bundle.
     */
    private fun getProperties(): Bundle? {
        var outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", "1");
        var auth_token: String? = SessionUtil.getAuthToken(context)
        var currentCustomer: Customer? = Util.getCustomer(context)
        // Both coordinates start at "0.0" and are replaced separately; for example, lat "12.9"
        // with lon "0.0" sends lat "12.9" and lon "0.0".
        var lat = "0.0"
        var lon = "0.0"

        if (AddressUtil.getLat() != "0.0") {
            lat = AddressUtil.getLat()
        }
        if (AddressUtil.getLon() != "0.0") {
            lon = AddressUtil.getLon()
        }

        var initProps = Bundle()
        // When no customer is stored, the name, phone and email props are null.
        initProps.putString("cust_name", currentCustomer?.name)
        initProps.putString("phone_no", currentCustomer?.phone_no)
        initProps.putString("email", currentCustomer?.email)
        initProps.putString("auth_token", auth_token)
        initProps.putString("outlet_id", outletId);
        initProps.putString("backlink", "false")
        initProps.putString("with_bottom_navigation", "true")
        initProps.putString("path", "")
        initProps.putString("lat", lat)
        initProps.putString("lon", lon)
        initProps.putString("utm_params", Constants.UTM_QUERY)

        return initProps
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)
        // Native libraries are loaded before the ReactRootView is constructed.
        SoLoader.init(context, false)
        val mainLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val reactRootLayout = FrameLayout(requireContext())
        reactRootLayout.layoutParams = mainLayoutParams

        mReactRootView = ReactRootView(context)
        reactRootLayout.addView(mReactRootView, mainLayoutParams)

        val initProperties: Bundle? = getProperties()

        if (mReactRootView != null) {
            mReactRootView!!.startReactApplication(mReactInstanceManager, "GaltatiaReactApp", initProperties)
        }

        // Pads only the top by the system-bar inset and consumes the insets so the React view does
        // not receive them.
        ViewCompat.setOnApplyWindowInsetsListener(reactRootLayout) { v, insets ->
            val statusBarInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, statusBarInsets.top, 0, 0)
            WindowInsetsCompat.CONSUMED
        }

        // Forces an inset pass now that the listener is attached.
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
        // Sends the rebuilt props to the running app so session or address changes show up. The
        // safe call skips this step when no root view exists.
        val properties = getProperties();
        mReactRootView?.setAppProperties(properties);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unmounts the app and drops the view, but the shared manager stays alive for other
        // screens until onDestroy.
        mReactRootView?.unmountReactApplication()
        mReactRootView = null
    }

    /**
     * Host destruction is tied to the fragment's destruction rather than its view's; the root
     * view is unmounted in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mReactInstanceManager != null) {
            mReactInstanceManager!!.onHostDestroy(activity)
        }
    }
}
