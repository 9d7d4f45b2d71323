package com.galtatia.ordertracking

import android.graphics.Bitmap
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.animation.Interpolator
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.galtatia.data.LocalDataSource
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.supersaver.LinksHandler
import com.galtatia.util.LogUtils
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class TrackOrderActivity : AppCompatActivity() {
    private suspend fun addMarkerToMap(outletAddressMarkerUrl: String, customerAddressMarkerUrl: String) {
        var outletAddressImage: Bitmap? = null
        coroutineScope {
            // Both marker images are loaded in parallel
            val outletDeferred = async { loadBitmapAsync(outletAddressMarkerUrl) }
            val customerDeferred = async { loadBitmapAsync(customerAddressMarkerUrl) }

            // Both loads start before either await, so the total wait is about the slower of the
            // two downloads, not their sum.
            outletAddressImage = outletDeferred.await()
            val customerMarkerBitmap = customerDeferred.await()

            val outletMarkerBitmap = outletAddressImage
            // Markers are set only when both images loaded. If either one fails, neither marker is
            // added.
            if (outletMarkerBitmap != null && customerMarkerBitmap != null) {
                setOutletAndCustomerAddressMarker(outletMarkerBitmap, customerMarkerBitmap)
            }
        }
    }

    // Function to load a bitmap asynchronously, null when loading fails
    suspend fun loadBitmapAsync(url: String): Bitmap? {
        return withContext(Dispatchers.IO) { // Execute in a background thread
            try {
                Picasso.get().load(url).get() // Blocking load
            } catch (exception: Exception) {
                LogUtils.makeLogTag("Picasso loader failed to load image")
                null
            }
        }
    }

    // Function to load the bike bitmap
    private suspend fun loadBikeBitmap(bikeImageUrl: String): Bitmap {
        // Picasso's get() blocks, so it runs on the IO dispatcher. A failed load throws here and
        // is not caught.
        return withContext(Dispatchers.IO) { // Run in background thread
            Picasso.get()
                .load(bikeImageUrl)
                .get() // Blocking call
        }
    }

    inner class AnimateMarkerRunnable(
        private val start: Long,
        private val interpolator: Interpolator,
        private val duration: Int,
        private val toPosition: LatLng,
        private val startLatLng: LatLng,
        private val handler: Handler,
        private val hideMarker: Boolean
    ) : Runnable {
        override fun run() {
            val elapsed = SystemClock.uptimeMillis() - start
            // Elapsed time over duration is the input fraction, so 80ms into a 400ms animation
            // passes 0.2 to the interpolator.
            val t: Float = interpolator.getInterpolation(elapsed.toFloat() / duration)
            // Linear blend between the start and target positions: at t = 0.25 the longitude is a
            // quarter of the way from start to target.
            val lng: Double = t * toPosition.longitude + (1 - t) * startLatLng.longitude
            val lat: Double = t * toPosition.latitude + (1 - t) * startLatLng.latitude
            deliBoyMarker.position = LatLng(lat, lng)
            // Once the interpolated fraction reaches 1 the runnable stops re-posting itself, so
            // the marker rests at the target. Re-posting every 16ms gives roughly one step per
            // 60fps frame.
            if (t < 1.0) {
                // Post again 16ms later.
                handler.postDelayed(this, 16)
            } else {
                // Visibility is changed only on the last step, so a marker that is being hidden
                // stays visible while it moves.
                deliBoyMarker.isVisible = !hideMarker
            }
        }

    }

    private inner class BrandOutletDataCallback(private val action: SuperSaverAction) :
        LocalDataSource.GetOutletDataCallback {
        override fun onOutletDataLoaded(sOutlet: String, sOutlet1: String?) {
            val gson = Gson()
            val productMap = gson.fromJson(
                sOutlet,
                SOutlet::class.java
            ).getProductMap()
            val index = action.al.toInt()
            val product = productMap[index]
            LinksHandler.onSuperSaverItemClick(
                this@TrackOrderActivity,
                product,
                action,
                false
            )
            // This callback may arrive off the main thread, so the loader view is hidden on the UI
            // thread.
            runOnUiThread {
                binding.progressLoader.visibility = View.GONE
            }
        }

        override fun onDataNotAvailable() {

        }
    }
}
