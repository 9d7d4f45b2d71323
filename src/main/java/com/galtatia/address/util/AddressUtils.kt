package com.galtatia.address.util

import android.content.Context
import androidx.room.withTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.address.data.db.DbProvider
import com.galtatia.location.util.LocationUtils
import com.galtatia.models.customer.Address
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Utility singleton for managing and formatting customer address data.
 *
 * Provides APIs for:
 * - Saving and retrieving customer addresses via the local database
 * - Deriving location-based recommended addresses
 * - Formatting addresses for display
 */
object AddressUtils {

    // region Persistence APIs

    /**
     * Persists a list of customer addresses to local DB.
     *
     * The stored list becomes exactly this list: every record is cleared, then its addresses (if
     * any) are inserted, in one transaction.
     *
     * @param context Context for DB access.
     * @param addresses List of addresses to save. Null means clear all.
     */
    fun setCustomerAddressesSync(context: Context?, addresses: ArrayList<Address>?) {
        // A null context is recorded to Crashlytics rather than thrown, so callers carry on with
        // nothing saved.
        if (context != null) {
            // runBlocking holds the calling thread until the IO work ends. Calling this from the
            // main thread blocks the UI for the whole database write.
            runBlocking {
                setAddresses(context, addresses)
            }
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Context cannot be null"))
        }
    }

    /**
     * Retrieves all stored customer addresses from local DB.
     *
     * @param context Context for DB access.
     * @return [ArrayList] of customer addresses (never null, may be empty).
     */
    fun getCustomerAddressesSync(context: Context?): ArrayList<Address> {
        if (context != null) {
            // The result is copied into a mutable ArrayList so callers can change it and pass it
            // back to setCustomerAddressesSync.
            return runBlocking {
                ArrayList(getAddresses(context))
            }
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Context cannot be null"))
            // The null-context path returns an empty list, so callers cannot tell it apart from
            // having no saved addresses.
            return ArrayList()
        }
    }

    suspend fun setAddresses(context: Context, addresses: List<Address>?) {
        withContext(Dispatchers.IO) {
            val db = DbProvider.getDb(context)
            val dao = db.addressDao()
            // Addresses missing from the list (such as a deleted one) go too. Null and empty input
            // only clear.
            db.withTransaction {
                dao.clearAll()
                if (!addresses.isNullOrEmpty()) {
                    dao.insertAll(addresses.map { it.toEntity() })
                }
            }
        }
    }

    suspend fun getAddresses(context: Context): List<Address> = withContext(Dispatchers.IO) {
        DbProvider.getDb(context).addressDao().getAll().map { it.toModel() }
    }
    // endregion

    // region Formatting Utilities

    /**
     * Builds a human-readable address description string.
     *
     * @param address Address object to describe.
     * @return Formatted description string.
     */
    fun getAddressDescription(address: Address): String {
        // Takes the values of every map in address_line_hash, in list order, and drops null or
        // blank ones. For example [{a=Flat 2}, {b=""}] gives ["Flat 2"].
        val addressDescription = address.address_line_hash
            ?.flatMap { it.values } // All values from all maps
            ?.filter { !it.isNullOrBlank() }
            ?.toMutableList()
            ?: mutableListOf()

        // Fallback to full address_line
        if (addressDescription.isEmpty() && !address.address_line.isNullOrBlank()) {
            addressDescription.add(address.address_line!!)
        }

        // Append formatted locality
        if (!address.formatted_locality.isNullOrBlank()) {
            addressDescription.add(address.formatted_locality!!)
        }

        // For example ["Flat 2", "MG Road"] plus locality "Pune" gives "Flat 2, MG Road, Pune".
        return addressDescription.joinToString(", ")
    }

    /**
     * Returns a display-friendly tag for an address.
     *
     * - Uses `address_type` if "Home" or "Work".
     * - Otherwise uses `tag` if available, else `address_type`.
     * - Defaults to "Others" when `address_type` is missing or blank.
     *
     * @param address Address object.
     * @return Selected tag string.
     */
    fun getAddressTag(address: Address): String {
        var selectedTag = address.address_type ?: "Others"

        if (selectedTag.isBlank()) {
            selectedTag = "Others"
        }

        // "Home" and "Work" match case-sensitively here. A custom tag replaces any other type,
        // including the "Others" default. For example type null with tag "Gym" gives "Gym".
        if (selectedTag != "Home" && selectedTag != "Work") {
            if (!address.tag.isNullOrBlank()) {
                selectedTag = address.tag!!
            }
        }
        return selectedTag
    }
    // endregion

    // region Geo Location Matching

    /**
     * Calculates and updates distances for each saved address
     * relative to user's current location, and stores them again.
     *
     * Priority order:
     * 1. First home address within threshold.
     * 2. Work address within threshold, if no home address matched.
     * 3. Closest other address within threshold.
     *
     * The matched address is set via [AddressUtil.setAddress].
     *
     * @param context Context for DB & session.
     */
    fun selectAddressBasedOnLocation(context: Context?) {
        if (context != null) {
            try {
                if (SessionHelper.isUserLoggedIn()) {
                    val latlon: String = AddressUtil.getLatLng()
                    // "0.0,0.0" is treated the same as having no location, so no address is
                    // picked.
                    if (latlon.isEmpty() || latlon.equals("0.0,0.0", ignoreCase = true)) {
                        return
                    }
                    if (latlon.contains(",")) {
                        val latLngData: List<String> = latlon.split(",")
                        // A part that is not a number throws NumberFormatException. It is caught
                        // below, and the whole match is skipped without saving.
                        val originLat = latLngData[0].toDouble()
                        val originLon = latLngData[1].toDouble()
                        // Starts just above the threshold, so the first in-range "other" address
                        // always counts as the closest so far.
                        var minimumDistance =
                            Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES.toFloat() + 1
                        var locationId = -1
                        var isHomeNear = false
                        var isWorkNear = false
                        val customerAddresses: ArrayList<Address> = getCustomerAddressesSync(context)
                        for (i in customerAddresses.indices) {
                            val currentAddress: Address = customerAddresses[i]
                            val latitude = currentAddress.lat?.toDoubleOrNull()
                            val longitude = currentAddress.lon?.toDoubleOrNull()
                            if (latitude != null && longitude != null) {
                                val distance =
                                    LocationUtils.calculateHaversineDistance(
                                        originLat,
                                        originLon,
                                        latitude,
                                        longitude
                                    )
                                // The first home address in range wins for good. Once isHomeNear
                                // is set, no later branch can change locationId.
                                if (currentAddress.address_type.equals(
                                        "home",
                                        ignoreCase = true
                                    ) && distance <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES
                                    && !isHomeNear
                                ) {
                                    locationId = i
                                    isHomeNear = true
                                } else if (currentAddress.address_type.equals(
                                        "work",
                                        ignoreCase = true
                                    ) && distance <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES
                                    && !isHomeNear
                                ) {
                                    locationId = i
                                    isWorkNear = true
                                } else if (distance <= Constants.THRESHOLD_DISTANCE_FOR_ADDRESSES
                                    && distance < minimumDistance && !isHomeNear && !isWorkNear
                                ) {
                                    minimumDistance = distance.toFloat()
                                    locationId = i
                                }
                                // This is recorded even when the address is beyond the threshold.
                                // Addresses whose coordinates cannot be parsed keep their old
                                // value.
                                currentAddress.distance_from_current = distance
                            }
                        }
                        // The new distances are saved back before the choice is applied.
                        setCustomerAddressesSync(context, customerAddresses)
                        if (locationId >= 0) {
                            // locationId stays -1 when nothing is in range, and then the current
                            // selection is left unchanged.
                            AddressUtil.setAddress(customerAddresses[locationId])

                        }
                    }
                }
            } catch (nfe: NumberFormatException) {
                FirebaseCrashlytics.getInstance().recordException(nfe)
            }
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Context cannot be null"))
        }
    }

    // endregion
}
