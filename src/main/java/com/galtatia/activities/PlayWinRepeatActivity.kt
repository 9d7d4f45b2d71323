/*
 * Hosts a React Native screen inside a full-screen FrameLayout. onCreate builds the container and
 * attaches a ReactRootView bound to the instance manager from SingletonReactInstanceManager. It
 * then starts the "RNGamesModule" component, passing session, outlet, UTM and contest values as
 * initial props. The lifecycle overrides forward resume, pause and destroy to that manager so the
 * JS side follows the host's state. Back presses go to the manager first, and system-bar insets
 * become padding so the React content stays clear of the status and navigation bars.
 */
package com.galtatia.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.soloader.SoLoader
import com.fr.settings.AppSettings
import com.galtatia.ProjectActivity
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.SingletonReactInstanceManager
import java.lang.ref.WeakReference

class PlayWinRepeatActivity : ProjectActivity(), DefaultHardwareBackBtnHandler {

    private var mReactRootView: ReactRootView? = null
    private var mReactInstanceManager: ReactInstanceManager?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SoLoader must be initialised before React Native loads its native libraries, so this
        // runs before the root view and manager are created.
        SoLoader.init(this, false)

        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val frameLayout = FrameLayout(this)
        frameLayout.layoutParams = layoutParams

        // RN INIT
        mReactRootView = ReactRootView(this)
        // The activity is handed to the shared manager wrapped in a WeakReference.
        mReactInstanceManager =
            SingletonReactInstanceManager.getReactInstanceManager(WeakReference(this))

        frameLayout.addView(mReactRootView, layoutParams)

        // The outlet id falls back to "1" when nothing is stored.
        val PREF_OUTLET_ID =
            AppSettings.getValue(this, "PREF_OUTLET_ID", "1")

        val appInitialPropsBundle = Bundle()
        appInitialPropsBundle.putString("auth_token", SessionHelper.getSessionToken())
        appInitialPropsBundle.putBoolean("is_signed", SessionHelper.isUserLoggedIn())
        appInitialPropsBundle.putString("outlet_id", PREF_OUTLET_ID)
        appInitialPropsBundle.putString("utm_params", Constants.UTM_QUERY)
        // Contest info defaults to an empty string and reaches JS as a plain string prop.
        appInitialPropsBundle.putString(
            "contest_info",
            AppSettings.getValue(this, "PREF_CONTEST_INFO", "").toString())

        // Pads the container by the system-bar insets, with any missing side counted as 0.
        // Returning CONSUMED stops the React root and other children from receiving the same
        // insets again.
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout) { view, insets ->
            val barInsets = insets?.getInsets(WindowInsetsCompat.Type.systemBars())
            view?.updatePadding(
                left = barInsets?.left ?: 0,
                top = barInsets?.top ?: 0,
                right = barInsets?.right ?: 0,
                bottom = barInsets?.bottom ?: 0,
            )
            WindowInsetsCompat.CONSUMED
        }

        // The React app starts before setContentView. requestApplyInsets below makes the insets
        // listener run once the container is attached.
        mReactRootView?.startReactApplication(mReactInstanceManager, "RNGamesModule", appInitialPropsBundle)
        setContentView(frameLayout)


        ViewCompat.requestApplyInsets(frameLayout)
    }

    override fun onResume() {
        super.onResume()
        // Passing this as the back-button handler lets React Native call
        // invokeDefaultOnBackPressed when JS does not consume a back press.
        mReactInstanceManager?.onHostResume(this, this)
    }

    override fun onPause() {
        super.onPause()
        mReactInstanceManager?.onHostPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unmounts the root view before telling the shared manager that this host is gone.
        mReactRootView?.unmountReactApplication()
        mReactInstanceManager?.onHostDestroy(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // If no manager exists, the normal activity back behaviour applies.
        val manager = mReactInstanceManager
        if (manager != null) {
            manager.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun invokeDefaultOnBackPressed() {
        // Reached when JS leaves the back press unhandled; it routes through the back-pressed
        // dispatcher.
        onBackPressedDispatcher.onBackPressed()
    }
}
