/*
 * Persists app settings and session values in a Preferences DataStore held by a single
 * process-wide object. A store must be supplied first, through initialize or the test hook; until
 * then every read or write records an IllegalStateException to Crashlytics and throws it. Each
 * public accessor passes through one private generic setter and one private generic getter, which
 * switch to the IO dispatcher. Writing null deletes the key, so the matching getter falls back to
 * its own default. The Sync variants wrap the same calls in runBlocking for callers outside
 * coroutines, blocking the calling thread until the IO work finishes.
 */
package com.galtatia.session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Manages key-value storage using Jetpack DataStore (Preferences).
 */
object DataStoreController {

    /**
     * Shared by every accessor; stays null until initialize or setDataStoreForTest assigns it, and
     * each later call replaces the store held.
     */
    private var _dataStore: DataStore<Preferences>? = null

    /**
     * Passes the application context rather than the caller's context, so the object does not keep
     * an Activity or Service reachable.
     */
    fun initialize(context: Context) {
        _dataStore = getDataStore(context.applicationContext)
    }

    /**
     * Test-only hook: inject a custom [DataStore] so unit tests can drive this class
     * without requiring [initialize] (and therefore a full [android.content.Context]).
     */
    internal fun setDataStoreForTest(dataStore: DataStore<Preferences>) {
        _dataStore = dataStore
    }

    /**
     * Central key definitions to keep naming consistent across the app.
     */
    object Keys {
        /**
         * These strings are the names on disk, so renaming one orphans values already stored under
         * the old name. The image cache version, for example, is saved as "image_caching_version",
         * and only that string has to stay fixed.
         */
        val sessionToken = stringPreferencesKey("session_token")
        val deviceId = stringPreferencesKey("device_id")
        val fcmToken = stringPreferencesKey("fcm_token")
        val adBannerImageUrl = stringPreferencesKey("ad_banner_image_url")
        val notifyOutlet = stringPreferencesKey("notify_outlet")
        val cartUpdatedLocally = booleanPreferencesKey("cart_updated_locally")
        val showOutletOpenNotification = booleanPreferencesKey("show_outlet_open_notification")
        val askAppRating = booleanPreferencesKey("ask_app_rating")
        val generalFaqsUpdated = booleanPreferencesKey("general_faqs_updated")
        val creditBalance = intPreferencesKey("credit_balance")
        val lastBirthdayConfettiYear = intPreferencesKey("last_birthday_confetti_year")
        val imageCacheVersion = longPreferencesKey("image_caching_version")
        val isFreshInstall = booleanPreferencesKey("is_fresh_install")
    }

    /**
     * Generic writer used by every setter: a non-null value is stored and null removes the key.
     * For example, setAskAppRating(null) makes shouldAskAppRating return its default of true
     * again.
     */
    private suspend fun <T> setPreference(key: Preferences.Key<T>, value: T?) {
        withContext(Dispatchers.IO) {
            // Records the error before throwing it, so the failure reaches Crashlytics even if a
            // caller catches the exception.
            val store = _dataStore ?: run {
                val exception = IllegalStateException("DataStoreController is not initialized!")
                FirebaseCrashlytics.getInstance().recordException(exception)
                throw exception
            }
            
            // The edit block runs as one atomic read-modify-write, so concurrent setters do not
            // overwrite each other's keys.
            store.edit { preferences ->
                if (value != null) {
                    preferences[key] = value
                } else {
                    preferences.remove(key)
                }
            }
        }
    }

    private suspend fun <T> getPreference(key: Preferences.Key<T>): T? {
        return withContext(Dispatchers.IO) {
            val store = _dataStore ?: run {
                val exception = IllegalStateException("DataStoreController is not initialized!")
                FirebaseCrashlytics.getInstance().recordException(exception)
                throw exception
            }
            
            // Takes only the first emission of the data flow, the current snapshot, rather than
            // observing changes. A missing key yields null, and so does a flow that completes
            // without emitting.
            val data = store.data
                .map { preferences ->
                    preferences[key]
                }
                .firstOrNull()
            
            data
        }
    }

    /**
     * Clears only the FCM token and the outlet-open flag; the session token, device id, credit
     * balance and all other keys keep their values.
     */
    suspend fun resetSession() {
        setFcmToken(null)
        setShowOutletOpenNotification(null)
    }

    suspend fun setSessionToken(value: String?) {
        setPreference(Keys.sessionToken, value)
    }

    suspend fun getSessionToken(): String? {
        return getPreference(Keys.sessionToken)
    }

    suspend fun setDeviceId(value: String?) {
        setPreference(Keys.deviceId, value)
    }

    suspend fun getDeviceId(): String? {
        return getPreference(Keys.deviceId)
    }

    suspend fun setFcmToken(value: String?) {
        setPreference(Keys.fcmToken, value)
    }

    suspend fun getFcmToken(): String? {
        return getPreference(Keys.fcmToken)
    }

    /**
     * Blocks the calling thread until the IO read completes; it is intended for callers that
     * cannot suspend.
     */
    fun getFcmTokenSync(): String? {
        return kotlinx.coroutines.runBlocking {
            getFcmToken()
        }
    }

    fun setAdBannerImageUrlSync(value: String?) {
        kotlinx.coroutines.runBlocking {
            setPreference(Keys.adBannerImageUrl, value)
        }
    }

    /**
     * A missing URL is returned as an empty string rather than null, so callers of this method do
     * not need a null check.
     */
    fun getAdBannerImageUrlSync(): String {
        return kotlinx.coroutines.runBlocking {
            getPreference(Keys.adBannerImageUrl) ?: ""
        }
    }

    suspend fun setCartUpdatedLocally(value: Boolean?) {
        setPreference(Keys.cartUpdatedLocally, value)
    }

    suspend fun isCartUpdatedLocally(): Boolean {
        return getPreference(Keys.cartUpdatedLocally) ?: false
    }

    fun setCartUpdatedLocallySync(value: Boolean?) {
        kotlinx.coroutines.runBlocking {
            setCartUpdatedLocally(value)
        }
    }

    fun isCartUpdatedLocallySync(): Boolean {
        return kotlinx.coroutines.runBlocking {
            isCartUpdatedLocally()
        }
    }

    suspend fun setShowOutletOpenNotification(value: Boolean?) {
        setPreference(Keys.showOutletOpenNotification, value)
    }

    fun setShowOutletOpenNotificationSync(value: Boolean?) {
        kotlinx.coroutines.runBlocking {
            setShowOutletOpenNotification(value)
        }
    }

    fun shouldShowOutletOpenNotificationSync(): Boolean {
        return kotlinx.coroutines.runBlocking {
            getPreference(Keys.showOutletOpenNotification) ?: false
        }
    }

    suspend fun setAskAppRating(value: Boolean?) {
        setPreference(Keys.askAppRating, value)
    }

    suspend fun shouldAskAppRating(): Boolean {
        // The default is true, so the rating prompt is allowed until something stores false.
        return getPreference(Keys.askAppRating) ?: true
    }

    fun setGeneralFaqsUpdatedSync(value: Boolean?) {
        kotlinx.coroutines.runBlocking {
            setPreference(Keys.generalFaqsUpdated, value)
        }
    }

    fun isGeneralFaqsUpdatedSync(): Boolean {
        return kotlinx.coroutines.runBlocking {
            getPreference(Keys.generalFaqsUpdated) ?: false
        }
    }

    suspend fun setCreditBalance(value: Int?) {
        setPreference(Keys.creditBalance, value)
    }

    suspend fun getCreditBalance(): Int {
        return getPreference(Keys.creditBalance) ?: 0
    }

    fun setLastBirthdayConfettiYearSync(value: Int?) {
        kotlinx.coroutines.runBlocking {
            setPreference(Keys.lastBirthdayConfettiYear, value)
        }
    }

    fun getLastBirthdayConfettiYearSync(): Int {
        return kotlinx.coroutines.runBlocking {
            getPreference(Keys.lastBirthdayConfettiYear) ?: 0
        }
    }

    suspend fun setImageCacheVersion(value: Long?) {
        setPreference(Keys.imageCacheVersion, value)
    }

    suspend fun getImageCacheVersion(): Long {
        return getPreference(Keys.imageCacheVersion) ?: 0L
    }

    /**
     * Makes this callable from Java as a static method on DataStoreController, without going
     * through INSTANCE.
     */
    @JvmStatic
    fun getNotifyOutletSync(): String? {
        return kotlinx.coroutines.runBlocking {
            getPreference(Keys.notifyOutlet)
        }
    }

    /**
     * Passing null removes the stored outlet, so getNotifyOutletSync returns null afterwards.
     */
    @JvmStatic
    fun setNotifyOutletSync(value: String?) {
        kotlinx.coroutines.runBlocking {
            setPreference(Keys.notifyOutlet, value)
        }
    }

    suspend fun getIsFreshInstall(): Boolean {
        // Storing null removes the key, after which this returns true again just as it would on a
        // new install.
        return getPreference(Keys.isFreshInstall) ?: true // Default to true for new installations
    }

    suspend fun setIsFreshInstall(value: Boolean?) {
        setPreference(Keys.isFreshInstall, value)
    }
}
