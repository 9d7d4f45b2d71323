/*
 * Keeps the user's chosen delivery address in a static cache that is backed by app preferences.
 * The address is stored there as Gson JSON, with its latitude and longitude also saved as separate
 * entries. setAddress and clearAddress update the cache and preferences together. getLat, getLon
 * and getLatLngV2 read the separate entries, while getLatLng reads the cached Address, so both
 * views change together only through those two methods. getAndSaveAddressFromLatLng
 * reverse-geocodes the cached coordinates and replaces the stored address with the result or a
 * placeholder.
 */
package com.galtatia.util;

import android.content.Context;
import android.location.Geocoder;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.models.customer.Address;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressUtil {
    private static final String TAG = "AddressUtil";
    /**
     * Lazily filled from preferences by getAddress; null means nothing is cached yet.
     */
    private static Address address;
    /**
     * Held in memory only and never written to preferences, so it is lost when the process ends.
     */
    private static Address tempAddress;

    public static Address getAddress() {
        // While the cache stays null, every call reads and parses the preference again.
        if(address == null) {
            String jsonAddress = AppSettings.getValue(Box8Application.getInstance(), "PREF_USER_ADDRESS", "");
            address = new Gson().fromJson(jsonAddress, Address.class);
        }
        return address;
    }

    /**
     * The address must not be null, because its latitude and longitude are read after caching.
     */
    public static void setAddress(Address address) {
        Context context = Box8Application.getInstance();
        AddressUtil.address = address;
        AppSettings.setValue(context, "PREF_USER_ADDRESS", new Gson().toJson(AddressUtil.address));
        AppSettings.setValue(context, "PREF_LATITUDE", address.getLat());
        AppSettings.setValue(context, "PREF_LONGITUDE", address.getLon());
    }

    /**
     * A corporate address is one picked with a corporate campus attached to it.
     */
    public static boolean isCorporateAddress() {
        return getAddress() != null && getAddress().getSelectedCorporate() != null;
    }

    /**
     * Resets the coordinate entries to "0.0", the same default that getLat and getLon return when
     * nothing is stored.
     */
    public static void clearAddress() {
        Context context = Box8Application.getInstance();
        AddressUtil.address = null;
        AppSettings.setValue(context, "PREF_USER_ADDRESS", "");
        AppSettings.setValue(context, "PREF_LATITUDE", "0.0");
        AppSettings.setValue(context, "PREF_LONGITUDE", "0.0");
    }

    public static Address getTempAddress() {
        return tempAddress;
    }

    public static void setTempAddress(Address tempAddress) {
        AddressUtil.tempAddress = tempAddress;
    }

    /**
     * Gives "" when no address is cached, for example "12.9,77.6" when lat is 12.9 and lon is
     * 77.6.
     */
    public static String getLatLng() {
        return getAddress() != null ? getAddress().getLat() + "," + getAddress().getLon() : "";
    }

    public static String getLat() {
        return AppSettings.getValue(Box8Application.getInstance(), "PREF_LATITUDE", "0.0");
    }

    public static String getLon() {
        return AppSettings.getValue(Box8Application.getInstance(), "PREF_LONGITUDE", "0.0");
    }

    /**
     * Built from the separately stored entries, so it gives "0.0,0.0" after clearAddress rather
     * than "".
     */
    public static String getLatLngV2() {
        return getLat() + "," + getLon();
    }


    /**
     * Falls back to the msg_delivery string when there is no cached address or it has no service
     * code.
     */
    public static String getOutletServiceCode() {
        if (getAddress() != null && StringUtil.exists(getAddress().getOutletServiceCode()))
            return getAddress().getOutletServiceCode();
        return Box8Application.getInstance().getString(R.string.msg_delivery);
    }

    /**
     * Returns the geocoded address line on success and "" on every other path. The coordinates
     * come from the cached address, so this only works after setAddress.
     */
    public static String getAndSaveAddressFromLatLng() {
        Context context = Box8Application.getInstance();
        String latLngString = getLatLng();
        LogUtils.verbose(TAG, latLngString);
        // A non-empty result from getLatLng means the cached address is not null, which the later
        // getAddress().getLat() calls rely on.
        if (!StringUtil.exists(latLngString) || !latLngString.contains(","))
            return "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Splits "12.9,77.6" into 12.9 and 77.6 and asks for at most one match. A parse
            // failure surfaces as NumberFormatException and goes to the non-IO branch below.
            List<android.location.Address> addresses = geocoder.getFromLocation(Double.parseDouble(latLngString.split(",")[0]), Double.parseDouble(latLngString.split(",")[1]), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Events.landingGeocoder(true);
                android.location.Address deviceAddress = addresses.get(0);
                StringBuilder fullAddressLine = new StringBuilder();
                if (deviceAddress.getAddressLine(0) != null) {
                    fullAddressLine.append(deviceAddress.getAddressLine(0));
                }
                for (int i = 1; i < deviceAddress.getMaxAddressLineIndex(); i++) {
                    fullAddressLine.append(", ").append(deviceAddress.getAddressLine(i));
                }
                // Double quotes become single quotes, the same replacement getJSONAddress applies
                // to its lines.
                String address_line = fullAddressLine.toString().replace("\"", "'");
                String formatted_locality = getJSONAddress(addresses.get(0));
                Address address = new Address();
                address.setOnlyLocality(true);
                // Keeps the previous coordinates rather than the geocoder's, so only the text
                // fields change.
                address.setLat(getAddress().getLat());
                address.setLon(getAddress().getLon());
                address.setAddress_line(address_line);
                address.setFormatted_locality(formatted_locality);
                // Replaces the cache and preferences, so a later getAddress returns this
                // locality-only address.
                setAddress(address);
                return address_line;
            } else {
                // With no match, a placeholder address carrying the address_missing text is saved,
                // and the method returns "".
                Events.landingGeocoder(false);
                Address address = new Address();
                address.setOnlyLocality(true);
                address.setLat(getAddress().getLat());
                address.setLon(getAddress().getLon());
                address.setAddress_line(Box8Application.getInstance().getString(R.string.address_missing));
                setAddress(address);
            }
        } catch (Exception e) {
            // Only IOException saves the placeholder. Any other exception is just reported to
            // Crashlytics and leaves the stored address unchanged.
            if (e instanceof IOException) {
                Events.landingGeocoder(false);
                Address address = new Address();
                address.setOnlyLocality(true);
                address.setLat(getAddress().getLat());
                address.setLon(getAddress().getLon());
                address.setAddress_line(Box8Application.getInstance().getString(R.string.address_missing));
                setAddress(address);
            } else {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return "";
    }

    /**
     * Returns "" for null input, otherwise a JSON object with location, accurate set to true, and
     * line0 to line2.
     */
    private static String getJSONAddress(android.location.Address deviceAddress) {
        if (deviceAddress == null) {
            return "";
        }
        JSONObject addressObject = new JSONObject();
        try {
            JSONObject latLngObject = new JSONObject();
            // Missing coordinates are stored as "" instead of a number.
            latLngObject.put("lat", deviceAddress.hasLatitude() ? deviceAddress.getLatitude() : "");
            latLngObject.put("lng", deviceAddress.hasLongitude() ? deviceAddress.getLongitude() : "");
            addressObject.put("location", latLngObject);
            addressObject.put("accurate", true);

            for (int i = 0; i < 3; i++) {
                String addressLine = StringUtil.get(deviceAddress.getAddressLine(i)).replace("\"", "'");
                addressObject.put("line" + i, addressLine);
            }
        } catch (JSONException | NullPointerException e) {
            FirebaseCrashlytics.getInstance().log(deviceAddress.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        LogUtils.verbose(TAG, " Address JSON " + addressObject);
        return addressObject.toString();
    }


}
