/*
 * Runs a one-shot location lookup for an activity: it checks the permission, shows a rationale or
 * settings dialog when needed, makes sure location is switched on, then reports a fused-provider
 * fix through a LocationCallback. initialize must run before any fetch, because it fills the
 * lateinit clients the later steps read. requestLocationPermission is the entry point. The result
 * of the activity's permission launcher has to be passed back into handlePermissionResult to
 * continue the same chain. Both paths meet in checkLocationEnabled, and fetchCurrentLocation tries
 * the cached fix before asking for a fresh one. Two flags read from remote config stay set in this
 * object for the whole process.
 */
package com.galtatia.location.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.galtatia.ProjectActivity
import com.galtatia.analytics.Events
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.util.FontUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocationHelper {
    /**
     * Request code given to startResolutionForResult. The answer to the enable-location prompt
     * arrives in the activity's result handling under this code, and nothing here picks the flow
     * up again.
     */
    const val LOCATION_PERMISSION_REQUEST_CODE = 1001

    /**
     * Only ever set to true, never reset. Once remote config turns it on, every later fetch in the
     * process also starts the timing runs.
     */
    private var runBenchmarkTests = false
    /**
     * Like runBenchmarkTests, this is switched on by remote config and never switched off here. It
     * gates every Events.logFetchLocation call.
     */
    internal var enableLocationLog = false

    /**
     * Reading this or locationSettingsClient before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationSettingsClient: SettingsClient
    /**
     * Built again on each call to promptEnableLocation. It only describes the settings the check
     * needs.
     */
    private lateinit var locationRequest: LocationRequest

    /**
     * A run ends in at most one call here. Paths that hand off to a system dialog or to the
     * permission launcher end without any call.
     */
    interface LocationCallback {
        /**
         * logType defaults to INTERNAL. TOAST is passed only for outcomes meant for the user, such
         * as a failed fix or location that cannot be turned on from here.
         */
        fun onLocationError(message: String, logType: LogType = LogType.INTERNAL)
        fun onLocationRetrieved(latitude: Double, longitude: Double)
    }

    enum class LogType {
        TOAST,
        INTERNAL
    }

    @JvmStatic
    fun initialize(context: Context) {
        // The application context keeps the clients from holding on to the activity. The
        // isInitialized checks make repeated calls do nothing.
        val appContext = context.applicationContext
        if (!this::fusedLocationClient.isInitialized) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext)
        }
        if (!this::locationSettingsClient.isInitialized) {
            locationSettingsClient = LocationServices.getSettingsClient(appContext)
        }
    }

    @JvmStatic
    fun requestLocationPermission(
        activity: ProjectActivity,
        permissionLauncher: ActivityResultLauncher<String>,
        callback: LocationCallback
    ) {
        // When the remote config is null, both flags keep whatever value they already had.
        activity.mFirebaseRemoteConfig?.let {
            if (it.getBoolean("benchmark_location_tests")) {
                runBenchmarkTests = true
            }

            if (it.getBoolean("enable_location_logging")) {
                enableLocationLog = true
            }
        }

        // Granted goes straight on to the enabled check. If a rationale is due, the app shows its
        // own dialog first. Otherwise the system request is launched directly, which covers both a
        // first request and a permanent denial.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkLocationEnabled(activity, callback)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            showPermissionRationale(activity, permissionLauncher, callback)
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Allow only launches the system request. Its result reaches the activity's launcher callback,
     * which must call handlePermissionResult for the flow to continue.
     */
    private fun showPermissionRationale(
        activity: Activity,
        launcher: ActivityResultLauncher<String>,
        callback: LocationCallback
    ) {
        AlertDialogBox.Builder()
            .setTitle("Location Permission Required")
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .setMessage("This app needs location access to provide location-based features.")
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setTextPositiveAction("Allow")
            .setPositiveActionButtonFont(FontUtils.getFontPath("ExtraBold"))
            .setTextNegativeAction("Cancel")
            .setNegativeActionButtonFont(FontUtils.getFontPath("Medium"))
            .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {
                    launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }

                override fun onNegativeActionAlert() {
                    callback.onLocationError("Location permission denied from permissions dialog.")
                }
            })
            .buildDialog(activity)
    }

    @JvmStatic
    fun handlePermissionResult(
        granted: Boolean,
        activity: Activity,
        callback: LocationCallback
    ) {
        if (granted) {
            checkLocationEnabled(activity, callback)
        } else {
            // After a denial, true means the user can still be asked again, so only an error is
            // reported. False after a denial means the system will no longer show its dialog, so
            // the user is sent toward the app settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                callback.onLocationError("Location permission denied.")
            } else {
                showSettingsDialog(activity, callback)
            }
        }
    }

    private fun showSettingsDialog(activity: Activity, callback: LocationCallback) {
        AlertDialogBox.Builder()
            .setTitle("Permission Required")
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .setMessage("You have denied location permissions multiple times. Please enable it from settings.")
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setTextPositiveAction("Go to Settings")
            .setPositiveActionButtonFont(FontUtils.getFontPath("ExtraBold"))
            .setTextNegativeAction("Cancel")
            .setNegativeActionButtonFont(FontUtils.getFontPath("Medium"))
            .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {
                    // The error is reported before the settings screen opens. Coming back from
                    // settings does not resume the lookup, so the caller must start it again.
                    callback.onLocationError("Redirecting to settings.")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI opens this app's own details page rather than the general
                    // settings list.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }

                override fun onNegativeActionAlert() {
                    callback.onLocationError("Location permission denied from settings dialog.")
                }
            })
            .buildDialog(activity)
    }

    private fun checkLocationEnabled(activity: Activity, callback: LocationCallback) {
        // Only the GPS provider is tested, so a network-only location mode counts as off and goes
        // through the settings check.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            fetchCurrentLocation(callback)
        } else {
            promptEnableLocation(activity, callback)
        }
    }

    private fun promptEnableLocation(activity: Activity, callback: LocationCallback) {
        // Priority is high accuracy with a 1000 ms interval. No updates are ever requested with
        // this object; it is used only for checkLocationSettings.
        locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            1000L
        ).build()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task = locationSettingsClient.checkLocationSettings(builder.build())

        // Success means the current settings already meet the request, so the fetch goes ahead
        // without any prompt.
        task.addOnSuccessListener {
            fetchCurrentLocation(callback)
        }.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    // This shows the system dialog to turn location on. Its outcome goes to the
                    // activity under code 1001, and no callback is made here.
                    e.startResolutionForResult(activity, LOCATION_PERMISSION_REQUEST_CODE)
                } catch (sendEx: Exception) {
                    callback.onLocationError("Unable to prompt location enable")
                }
            } else {
                callback.onLocationError("Location is disabled. Enable manually.", LogType.TOAST)
            }
        }
    }

    /**
     * Every path that reaches here has first seen the fine location permission granted, either
     * from checkSelfPermission or from the launcher result.
     */
    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocation(callback: LocationCallback) {
        // The cached fix can be null, for example when no app has used location since boot. In
        // that case a fresh high-accuracy request follows.
        val locationTask = fusedLocationClient.lastLocation

        locationTask.addOnSuccessListener { location: Location? ->
            if (location != null) {
                if (enableLocationLog) {
                    Events.logFetchLocation("LocationHelper", "lastLocation retrieved successfully")
                }
                callback.onLocationRetrieved(location.latitude, location.longitude)
            } else {
                // Only the null case falls back to a fresh request. A failed task reports an error
                // at once instead.
                forceFetchCurrentLocation(callback)
            }
        }.addOnFailureListener { exception ->
            if (enableLocationLog) {
                Events.logFetchLocation("LocationHelper", "lastLocation retrieval failed")
            }
            callback.onLocationError("Failed to get location", LogType.TOAST)
        }

        // This runs right after the listeners are attached, not after a result arrives, so the
        // timing requests overlap the real fetch.
        runBenchmarkTests()
    }

    @SuppressLint("MissingPermission")
    private fun forceFetchCurrentLocation(callback: LocationCallback) {
        // With a null cancellation token the request cannot be cancelled. It completes with null
        // when no fix can be obtained.
        val locationTask = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)

        locationTask.addOnSuccessListener { location: Location? ->
            if (location != null) {
                if (enableLocationLog) {
                    Events.logFetchLocation("LocationHelper", "getCurrentLocation retrieved successfully")
                }
                callback.onLocationRetrieved(location.latitude, location.longitude)
            } else {
                if (enableLocationLog) {
                    Events.logFetchLocation("LocationHelper", "getCurrentLocation retrieved null")
                }
                callback.onLocationError("Unable to fetch location", LogType.TOAST)
            }
        }.addOnFailureListener { exception ->
            if (enableLocationLog) {
                Events.logFetchLocation("LocationHelper", "getCurrentLocation retrieval failed")
            }
            callback.onLocationError("Failed to get location", LogType.TOAST)
        }
    }

    private fun runBenchmarkTests() {
        if (!runBenchmarkTests) return

        // Each benchmark only starts a task and attaches listeners, so the coroutine returns
        // almost at once. The three requests then run side by side, and their listeners run on the
        // main thread.
        GlobalScope.launch(Dispatchers.IO) {
            benchmarkLastLocation()
            benchmarkCoarseLocation()
            benchmarkFineLocation()
        }
    }


    // bench mark 1 : checks the result of last location
    @SuppressLint("MissingPermission")
    private fun benchmarkLastLocation() {
        // Wall-clock time is taken when the task starts. For example, a start at 1000 with the
        // listener firing at 1350 logs 350 ms.
        val startTime = System.currentTimeMillis()
        val locationTask = fusedLocationClient.lastLocation

        locationTask.addOnSuccessListener { location: Location? ->
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime

            if (location != null) {
                Events.logCurrentlocationTime("last_location", timeTaken, "success")
            } else {
                Events.logCurrentlocationTime("last_location", timeTaken, "failure")
            }
        }.addOnFailureListener { exception ->
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime

            // The failure status carries the exception message, so each failure is logged with its
            // own distinct status text.
            Events.logCurrentlocationTime("last_location", timeTaken, "task_failure : ${exception.message}")
        }
    }// end of benchmark 1


    // bench mark 2 : checks the result of coarse location
    @SuppressLint("MissingPermission")
    private fun benchmarkCoarseLocation() {
        val startTime = System.currentTimeMillis()
        // Balanced power priority is what this code labels coarse_location in the logged event.
        val locationTask = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)

        locationTask.addOnSuccessListener { location: Location? ->
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime

            if (location != null) {
                Events.logCurrentlocationTime("coarse_location", timeTaken, "success")
            } else {
                Events.logCurrentlocationTime("coarse_location", timeTaken, "failure")
            }
        }.addOnFailureListener { exception ->
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime

            Events.logCurrentlocationTime("coarse_location", timeTaken, "task_failure : ${exception.message}")
        }
    }// end of bench mark 2


    // bench mark 3 : checks the result of fine loc
    @SuppressLint("MissingPermission")
    private fun benchmarkFineLocation() {
        val startTime = System.currentTimeMillis()
        // This is the same call forceFetchCurrentLocation makes, so its timing reflects the
        // fallback path used by real fetches.
        val locationTask = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)

        locationTask.addOnSuccessListener { location: Location? ->
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime

            if (location != null) {
                Events.logCurrentlocationTime("fine_location", timeTaken, "success")
            } else {
                Events.logCurrentlocationTime("fine_location", timeTaken, "failure")
            }
        }.addOnFailureListener { exception ->
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime

            Events.logCurrentlocationTime("fine_location", timeTaken, "task_failure : ${exception.message}")
        }
    }
}
