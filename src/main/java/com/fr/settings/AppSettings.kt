/*
 * Keeps app state as string key-value pairs in one private SharedPreferences file, except the
 * temporary card, which lives only in a volatile field. Every file access runs inside runBlocking
 * on the IO dispatcher, so the calling thread waits until the read, commit or apply call returns.
 * getValue and setValue check for the temporary card key first and touch only memory for it.
 * clearAllPrefs wipes both the field and the file, and resetCatalog is a fixed series of setValue
 * calls.
 */
package com.fr.settings

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object AppSettings {

    /**
     * A card entered for a payment (full number, expiry, holder) is kept under this key in memory
     * only, for the life of the process, and never written to the preferences file.
     */
    private const val PREF_TEMP_CARD = "PREF_TEMP_CARD"
    @Volatile
    private var tempCard: String? = null

    /**
     * Each method opens this same file in MODE_PRIVATE, so all keys below share one namespace and
     * one clear.
     */
    private const val SHARED_PREF_NAME = "com.galtatia.eatclub.sharedpreference"

    /**
     * The keys are public so callers pass them to getValue and setValue; the store itself places
     * no limit on which keys are used.
     */
    const val PREF_DISMISSED_FEEDBACK_STRIP = "PREF_DISMISSED_FEEDBACK_STRIP"
    const val PREF_FEEDBACK_SCREEN_DISMISS = "PREF_FEEDBACK_SCREEN_DISMISS"
    const val PREF_FILTER_DATA = "PREF_FILTER_DATA"
    const val PREF_FILTER_ACTIVE_TAG = "PREF_FILTER_ACTIVE_TAG"
    const val PREF_CART_LIST = "PREF_CART_LIST"
    const val PREF_SHOULD_REFRESH_ORDER_MGMT = "PREF_SHOULD_REFRESH_ORDER_MGMT"
    const val PREF_SHOULD_REFRESH_ORDER = "PREF_SHOULD_REFRESH_ORDER"
    const val PREF_ORDER_TRANSACTION_ID = "PREF_ORDER_TRANSACTION_ID"
    const val PREF_CREDIT_BALANCE = "PREF_CREDIT_BALANCE"
    const val PREF_MENU_ID = "PREF_MENU_ID"
    const val PREF_MULTI_BRAND_ORDER_ALLOWED = "MULTI_BRAND_ORDER_ALLOWED"
    const val PREF_CART_PAYABLES = "PREF_CART_PAYABLES"
    const val PREF_PSLA_RESPONSE = "PREF_PSLA_RESPONSE"
    const val PREF_SOUTLET = "PREF_SOUTLET"
    const val PREF_META_CATALOG = "PREF_META_CATALOG"
    const val PREF_OUTLET_SERVICE_DETAILS = "PREF_OUTLET_SERVICE_DETAILS"
    const val PREF_OUTLET_ID = "PREF_OUTLET_ID"
    const val PREF_OPENS_AT = "PREF_OPENS_AT"
    const val PREF_ISDEFAULT_LOC = "PREF_ISDEFAULT_LOC"
    const val PREF_CONTEST_INFO = "PREF_CONTEST_INFO"
    const val PREF_AGENT_OFFER_ID = "PREF_AGENT_OFFER_ID"
    const val PREF_NOTIFICATION_LIST = "PREF_NOTIFICATION_LIST"
    const val PREF_FAQS_LIST = "PREF_FAQS_LIST"
    const val PREF_SERVICE_TYPE = "PREF_SERVICE_TYPE"
    /**
     * The counters and dates are kept as strings, since the store reads and writes only strings;
     * callers convert them.
     */
    const val PREF_APP_REVIEW_YEAR_COUNTER = "PREF_APP_REVIEW_YEAR_COUNTER"
    const val PREF_APP_REVIEW_MONTH_COUNTER = "PREF_APP_REVIEW_MONTH_COUNTER"
    const val PREF_APP_REVIEW_LAST_YEAR = "PREF_APP_REVIEW_LAST_YEAR"
    const val PREF_APP_REVIEW_LAST_MONTH = "PREF_APP_REVIEW_LAST_MONTH"
    const val PREF_USER_ADDRESS = "PREF_USER_ADDRESS"
    const val PREF_SEARCHED_SELECTED_LOCATION = "PREF_SEARCHED_SELECTED_LOCATION"
    const val PREF_VIDEO_PLATING_URL = "PREF_VIDEO_PLATING_URL"
    const val PREF_VIDEO_PLATING_COUNTER = "PREF_VIDEO_PLATING_COUNTER"
    const val PREF_OFFER_DETAILS = "PREF_OFFER_DETAILS"
    const val PREF_USER_DATA = "PREF_USER_DATA"
    const val PREF_LATITUDE = "PREF_LATITUDE"
    const val PREF_LONGITUDE = "PREF_LONGITUDE"
    const val PREF_SHOWMSG_CARTUPDATE = "PREF_SHOWMSG_CARTUPDATE"
    /**
     * resetCatalog handles the CATALOG_REQ_* keys as a group, together with the agent offer and
     * service type keys.
     */
    const val CATALOG_REQ_NOF = "CATALOG_REQ_NOF"
    const val CATALOG_REQ_AGENT_ID = "CATALOG_REQ_AGENT_ID"
    const val CATALOG_REQ_OUTLET_ID = "CATALOG_REQ_OUTLET_ID"
    const val CATALOG_REQ_SERVICE_TYPE = "CATALOG_REQ_SERVICE_TYPE"
    const val PREF_MAX_ITEM_QUANTITY = "PREF_MAX_ITEM_QUANTITY"
    const val PREF_MAX_TOTAL_QUANTITY = "PREF_MAX_TOTAL_QUANTITY"
    const val PREF_MIN_DELIVERY_AMOUNT = "PREF_MIN_DELIVERY_AMOUNT"
    const val PREF_INSTALL_REFERRER = "PREF_INSTALL_REFERRER"
    const val PREF_PASS_DETAILS = "PREF_PASS_DETAILS"
    const val PREF_WHATSAPP_OFFER = "PREF_WHATSAPP_OFFER"

    @JvmStatic
    fun getValue(context: Context?, key: String, defaultValue: String?): String? {
        // The card is returned from memory even when context is null, and the default is used when
        // no card is set.
        if (key == PREF_TEMP_CARD) return tempCard ?: defaultValue
        // runBlocking blocks the caller until the read finishes, so calling this on the main
        // thread stalls it for the disk access.
        return runBlocking(Dispatchers.IO) {
            // Falls back to the default when there is no context
            var value = defaultValue
            if (context != null) {
                // getString returns defaultValue when the key is absent, including after a key was
                // written as null, since putString(key, null) removes it.
                value = context.getSharedPreferences(
                    SHARED_PREF_NAME,
                    Context.MODE_PRIVATE
                ).getString(key, defaultValue)
            }
            value
        }
    }

    /**
     * The stored value, or the default: with a non-null default the result is never null.
     */
    @JvmStatic
    @JvmName("getValueOrDefault")
    fun getValue(context: Context?, key: String, defaultValue: String): String =
        getValue(context, key, defaultValue as String?) ?: defaultValue

    /**
     * apply updates the in-memory map at once and writes to disk later. The result is null without
     * a context and Unit otherwise, so callers cannot learn whether the write succeeded.
     */
    @JvmStatic
    fun postValue(context: Context?, key: String, value: String?): Unit? {
        return runBlocking(Dispatchers.IO) {
            context?.getSharedPreferences(
                SHARED_PREF_NAME,
                Context.MODE_PRIVATE
            )?.edit()?.putString(key, value)?.apply()
        }
    }

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun setValue(context: Context?, key: String, value: String?) {
        // Writing the card key only replaces the field, so a null value clears the card and the
        // context is ignored.
        if (key == PREF_TEMP_CARD) {
            tempCard = value
            return
        }
        // commit writes synchronously and its Boolean result is dropped, so a failed write goes
        // unreported.
        runBlocking(Dispatchers.IO) {
            if (context != null) {
                context.getSharedPreferences(
                    SHARED_PREF_NAME,
                    Context.MODE_PRIVATE
                ).edit().putString(key, value).commit()
            }
        }
    }

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun clearAllPrefs(context: Context?): Boolean? {
        // The card is cleared before the context check, so it is wiped even when context is null
        // and the method returns null.
        tempCard = null
        return runBlocking(Dispatchers.IO) {
            context?.getSharedPreferences(
                SHARED_PREF_NAME,
                Context.MODE_PRIVATE
            )?.edit()?.clear()?.commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    fun clearSpecificKeyPrefs(context: Context?, key: String): Boolean? {
        // Returns the commit result, or null when there is no context.
        return runBlocking(Dispatchers.IO) {
            context?.getSharedPreferences(
                SHARED_PREF_NAME,
                Context.MODE_PRIVATE
            )?.edit()?.remove(key)?.commit()
        }
    }

    @JvmStatic
    fun resetCatalog(context: Context?) {
        // CATALOG_REQ_NOF becomes the string "true", and the other five keys are removed because
        // null values delete them. Each call commits on its own, so a failure partway leaves the
        // earlier keys already changed.
        setValue(context, CATALOG_REQ_NOF, "true")
        setValue(context, CATALOG_REQ_AGENT_ID, null)
        setValue(context, CATALOG_REQ_OUTLET_ID, null)
        setValue(context, CATALOG_REQ_SERVICE_TYPE, null)
        setValue(context, PREF_AGENT_OFFER_ID, null)
        setValue(context, PREF_SERVICE_TYPE, null)
    }
}
