package com.galtatia.ordertracking

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.database.DataSnapshot
import com.google.maps.android.SphericalUtil
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.order.CustomerOrder
import com.galtatia.util.CustomTextView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackOrderActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {
    lateinit var binding: LayoutTrackOrderActivityBinding
    private lateinit var map: GoogleMap
    private lateinit var mapMarker: Marker
    private var outletMarkerToRemove: Marker? = null
    private var mapBounds: LatLngBounds? = null
    lateinit var deliBoyMarker: Marker
    private var destLatLng: LatLng? = null
    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private var tempDataSnapshot: DataSnapshot? = null
    private var updateLocFlag: Boolean = false
    private var activeOrder: CustomerOrder? = null
    private var isMarkerRotating = false
    private var circle: Circle? = null
    private val zoomLevel = 16


    private fun drawCircleOverMap() {

        val circleStroke = Color.parseColor("#0E7C7B")
        val circleFill = Color.parseColor("#1DAAAA").run {
            // Alpha 38 of 255 is about 15% opacity, so the fill stays translucent over the map.
            Color.argb(38, Color.red(this), Color.green(this), Color.blue(this))
        }

        // Unparseable or missing coordinates become null, and then no circle is drawn.
        val lat = activeOrder?.customer_address?.lat?.toDoubleOrNull()
        val lng = activeOrder?.customer_address?.lon?.toDoubleOrNull()

        if (lat != null && lng != null) {
            val circleOptions = CircleOptions()
                .center(LatLng(lat, lng))
                .radius(150.0)
                .strokeWidth(2f)
                .strokeColor(circleStroke)
                .fillColor(circleFill)

            circle = map.addCircle(circleOptions)
        }
    }

    private fun calculateMidpoint(start: LatLng, end: LatLng): LatLng {
        // Point 5/8 of the way from start to end
        val weight = 3.0 / 8.0
        return LatLng(
            (weight * start.latitude + (1 - weight) * end.latitude),
            (weight * start.longitude + (1 - weight) * end.longitude)
        )
    }



    private fun animateMarker(destination: LatLng, hideMarker: Boolean) {
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val proj = map.projection
        // The marker position is round-tripped through screen coordinates, so the start point is
        // the one the current projection resolves for it.
        val startPoint = proj.toScreenLocation(deliBoyMarker.position)
        val startLatLng = proj.fromScreenLocation(startPoint)
        val durationInMs = 2000

        val interpolator: Interpolator = LinearInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - start
                // Progress is elapsed time over 2000 ms; with the linear interpolator, 1000 ms
                // elapsed gives t = 0.5, halfway between start and destination.
                val t = interpolator.getInterpolation(elapsed.toFloat() / durationInMs)
                val lng = t * destination.longitude + (1 - t) * startLatLng.longitude
                val lat = t * destination.latitude + (1 - t) * startLatLng.latitude
                deliBoyMarker.position = LatLng(lat, lng)

                // t is not clamped, so the last frame can overshoot slightly past destination when
                // elapsed exceeds 2000 ms; the loop stops on the first frame where t reaches 1.
                if (t < 1.0) {
                    handler.postDelayed(this, 16)
                } else {
                    // The visibility change is applied only after the final frame, so a marker
                    // being hidden still visibly travels to the destination.
                    deliBoyMarker.isVisible = !hideMarker
                }
            }
        })
    }

    private fun rotateMarker(marker: Marker, toRotation: Float) {
        // A call made while a rotation is running is dropped, not queued, so only the first target
        // of overlapping requests is animated.
        if (!isMarkerRotating) {
            val handler = Handler(Looper.getMainLooper())
            val start = SystemClock.uptimeMillis()
            val startRotation = marker.rotation
            val duration = 1500

            val interpolator = LinearInterpolator()

            handler.post(object : Runnable {
                override fun run() {
                    // The flag is set inside the first frame rather than before posting, so a
                    // second call made before that frame runs can still start its own loop.
                    isMarkerRotating = true

                    val elapsed = SystemClock.uptimeMillis() - start
                    val t = interpolator.getInterpolation(elapsed.toFloat() / duration)

                    val rot = t * toRotation + (1 - t) * startRotation

                    // When the interpolated angle is below -180 degrees it is halved before being
                    // applied, e.g. rot = -200 is set as -100; other values pass through
                    // unchanged.
                    marker.rotation = if (-rot > 180) rot / 2 else rot

                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16)
                    } else {
                        isMarkerRotating = false
                    }
                }
            })
        }
    }




    @SuppressLint("SuspiciousIndentation")
    fun setOutletAndCustomerAddressMarker(
        outletMarker: Bitmap?,
        customerMarker: Bitmap?,
    ) {

        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(arg0: Marker): View {
                val v: View = layoutInflater.inflate(R.layout.marker_layout, null)
                val myTextView = v.findViewById<CustomTextView>(R.id.label)
                val markerBg = v.findViewById<AppCompatImageView>(R.id.marker_bg)
                markerBg.setImageResource(R.drawable.marker_centre)
                myTextView.text = arg0.title

                return v
            }

            override fun getInfoContents(arg0: Marker): View? {
                return null
            }
        })

        // Take-away or dine-in orders with outlet coordinates centre on the outlet only; no
        // customer marker or bounds across both points are built.
        if (orderTrackingViewModel.isTakeAwayDineInAddress() &&
                !activeOrder?.outlet_address?.lat.isNullOrEmpty()
            && !activeOrder?.outlet_address?.lon.isNullOrBlank()
        ) {

            val outletLat: String? = activeOrder?.outlet_address?.lat
            val outletLng: String? = activeOrder?.outlet_address?.lon
            val outletLatLng: LatLng? =
                if (outletLat != null && outletLng != null) {
                    LatLng(outletLat.toDouble(), outletLng.toDouble())

                } else {
                    null
                }
            if (outletLatLng != null) {
                val zoomCamera = CameraUpdateFactory.newLatLngZoom(outletLatLng, zoomLevel.toFloat())
                if (zoomCamera != null) {
                    map.moveCamera(zoomCamera)
                }
            }

            if (outletMarker != null) {
                mapMarker = (if(outletLatLng!=null){
                    map?.addMarker(
                        MarkerOptions().position(outletLatLng)
                            .title("Outlet: ${activeOrder?.outlet_address?.address_line}")
                            .icon(BitmapDescriptorFactory.fromBitmap(outletMarker))
                    )
                }
                else{
                    null
                })!!
                mapMarker.showInfoWindow()

                val builder = LatLngBounds.Builder()
                builder.include(outletLatLng)
                // Bounds holding a single point have that point as their centre.
                mapBounds = builder.build()

            }
        } else if (activeOrder?.customer_address != null &&
                !activeOrder?.customer_address?.lat.isNullOrEmpty()
            && !activeOrder?.customer_address?.lon.isNullOrEmpty()
        ) {
            destLatLng = LatLng(activeOrder?.customer_address?.lat!!.toDouble(),
                activeOrder?.customer_address!!.lon!!.toDouble())
            if (activeOrder?.outlet_address != null && activeOrder?.outlet_address?.lat != null
                && activeOrder?.outlet_address?.lon != null
            ) {
                val outletLatLng = LatLng(
                    activeOrder?.outlet_address?.lat!!.toDouble(),
                    activeOrder?.outlet_address?.lon!!.toDouble()
                )

                if (outletMarker != null) {
                    outletMarkerToRemove = map.addMarker(
                        MarkerOptions().position(outletLatLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(outletMarker))
                            .title(activeOrder?.outlet_address?.address_line)
                    )!!
                }
                val builder = LatLngBounds.Builder()
                builder.include(destLatLng!!)
                builder.include(outletLatLng)
                mapBounds = builder.build()
                val centerPointBound = mapBounds!!.center
                var distanceBetweenOutlets = 0.00
                distanceBetweenOutlets = SphericalUtil.computeDistanceBetween(outletLatLng, destLatLng)
                // Shadows the class-level zoomLevel of 16. Closer outlet and customer get a higher
                // zoom: 300 m gives 18, and 1250 m or more keeps 14.
                var zoomLevel = 14

                if (distanceBetweenOutlets < 250) {
                    zoomLevel = 19
                } else if (distanceBetweenOutlets < 500) {
                    zoomLevel = 18
                } else if (distanceBetweenOutlets < 750) {
                    zoomLevel = 17
                } else if (distanceBetweenOutlets < 1000) {
                    zoomLevel = 16
                } else if (distanceBetweenOutlets < 1250) {
                    zoomLevel = 15
                }

                // This camera move is immediate; the animated fit to bounds waits until map tiles
                // have loaded, since newLatLngBounds with padding needs the map laid out.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPointBound, zoomLevel.toFloat()))

                map.setOnMapLoadedCallback {
                    // Marks the map as ready so later location updates can be applied instead of
                    // being held in tempDataSnapshot.
                    updateLocFlag = true
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            mapBounds!!,
                            200
                        )
                    )

                    // A snapshot that arrived before the map loaded is replayed once here and then
                    // cleared so it is not applied twice.
                    if (tempDataSnapshot != null) {
                        performFirebaseOnDataChangeActions()
                        tempDataSnapshot = null
                    }

                    showCurvedPolyline(destLatLng!!, outletLatLng)
                }

                setCustomerDistanceStrip(destLatLng, outletLatLng)
            }

            var addressLine: String? = null
            // Addresses longer than 24 characters are cut to 20 plus "...", e.g. a 30-character
            // line becomes 23 characters; a null address_line throws here.
            if (activeOrder?.customer_address?.address_line!!.length > 24) {
                addressLine =
                    activeOrder?.customer_address?.address_line!!.substring(
                        0, 20) + "..."
            } else {
                addressLine = activeOrder?.customer_address?.address_line!!
            }

            if (customerMarker != null) {
                // This marker is added whether or not outlet coordinates were present, but
                // destLatLng is always set just above in this branch.
                mapMarker = map.addMarker(
                    MarkerOptions()
                        .position(destLatLng!!)
                        .icon(BitmapDescriptorFactory.fromBitmap(customerMarker))
                        .title(addressLine)
                )!!

                mapMarker.showInfoWindow()
            }


        } else if (!activeOrder?.outlet_address?.lat.isNullOrEmpty()
            && activeOrder?.outlet_address?.lon != null
        ) {
            val outletLatLng = LatLng(
                activeOrder?.outlet_address?.lat!!.toDouble(),
                activeOrder?.outlet_address?.lon!!.toDouble()
            )
            if (outletMarker != null) {
                outletMarkerToRemove = map.addMarker(
                    MarkerOptions().position(outletLatLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(outletMarker))
                        .title(activeOrder?.outlet_address?.address_line)
                )!!

                // The camera only moves when an outlet marker bitmap was supplied; without it,
                // this branch changes nothing on the map.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(outletLatLng, zoomLevel.toFloat()))
            }
        }
        // The loader is hidden on every path, including when no branch matched and nothing was
        // drawn.
        binding.progressLoader.visibility = View.GONE
    }


}
