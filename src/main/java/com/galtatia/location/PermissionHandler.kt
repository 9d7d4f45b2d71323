/*
 * Checks and requests location access for one activity and reports the outcome through one
 * attachable callback. The launcher is registered when the handler is built.
 * requestLocationPermission fires it, and the answer goes through onRequestPermissionsResult to
 * whichever callback is attached at that moment. Callers attach a callback before requesting and
 * detach it when they stop listening. The denial dialog offers a way into the app's system
 * settings page.
 */
package com.galtatia.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.util.Util

class PermissionHandler(private val activity: ComponentActivity) {

    /**
     * This is registered at construction, and the activity result library throws if registration
     * happens after the activity has started, so the handler must be built early.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions -> onRequestPermissionsResult(permissions) }
    /**
     * Only one listener is kept. Attaching replaces the previous one, and results that arrive
     * while this is null are dropped.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private val locationPermissionsToRequest = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun onRequestPermissionsResult(permissions: Map<String, Boolean>) {
        // The result is true only when every returned entry is granted, so fine denied with coarse
        // granted gives false. An empty map gives true.
        val allPermissionsGranted = permissions.all { it.value }
        permissionCallback?.invoke(allPermissionsGranted)
    }

    /**
     * Both fine and coarse grants are required, so a user who allowed only approximate location
     * gets false here.
     */
    fun checkLocationPermission(): Boolean {
        val fineLocationPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocationPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        return fineLocationPermission == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                coarseLocationPermission == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission() {
        requestPermissionLauncher.launch(locationPermissionsToRequest)
    }

    fun showLocationPermissionDeniedDialog() {
        AlertDialogBox.Builder()
            .setTitle(activity.getString(R.string.msg_permission_location))
            .setTextNegativeAction(activity.getString(R.string.button_text_cancel))
            .setTextPositiveAction(activity.getString(R.string.msg_app_info))
            .setAlertDialogSingleActionListener(object : AlertDialogBox.AlertDialogSingleActionListener {
                @SuppressLint("IntentReset")
                override fun onPositiveActionAlert() {
                    // If opening the settings screen fails, the user sees a short toast and the
                    // exception is reported to Crashlytics instead of being thrown.
                    try {
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data =
                            Uri.parse("package:com.galtatia.eatclub")
                        activity.startActivity(intent)
                    } catch (ex: Exception) {
                        Util.intentCreateToast(activity, null, "Oops. Something went wrong!", Toast.LENGTH_SHORT)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            })
            .setTitleTextFont("Regular")
            .setNegativeActionButtonFont("Bold")
            .setPositiveActionButtonFont("Bold")
            .buildDialog(activity)
    }

    fun attachPermissionCallback(callback: (Boolean) -> Unit) {
        permissionCallback = callback
    }

    fun detachPermissionCallback() {
        permissionCallback = null
    }
}
