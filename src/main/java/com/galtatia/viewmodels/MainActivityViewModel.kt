/*
 * Collects landing-screen data from several repositories and the order-status listener into its
 * own LiveData, and turns it into screen flags exposed as StateFlows: the outlet-status curtain,
 * the continue-cart bar, delivery tracking and the birthday flag. The init block calls
 * attachObservers once, so each mediator is tied to its source for the life of the instance. The
 * fetch methods only launch coroutines in viewModelScope that ask a repository to load; results
 * come back through those sources, not as return values. Customer orders arrive page by page and
 * are merged into one list using the shared page field. bottomStripData drives curtain visibility,
 * the navigation strip and the feedback prompt.
 */
package com.galtatia.viewmodels

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galtatia.OutletOpenAlarmReceiver
import com.galtatia.R
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.bottomStripDetails.BottomStripRepository
import com.galtatia.catalog.CatalogRepository
import com.galtatia.credits.CreditsRepository
import com.galtatia.landing.home.ActionType
import com.galtatia.landing.home.model.BottomStrip
import com.galtatia.models.CctBanner
import com.galtatia.models.NearbyOutletRequest
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.location.Geocode
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.outlet.OutletTimings
import com.galtatia.models.outletStructured.OutletServiceTypeDetail
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.outletStatusStrip.OutletStatus
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.psla.PslaRepository
import com.galtatia.repositories.CctRepository
import com.galtatia.repositories.CustomerRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.CustomerBirthdayHandler
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class MainActivityViewModel @Inject constructor(
    private val application: Application,
    private val customerRepository: CustomerRepository,
    private val bottomStripRepository: BottomStripRepository,
    private val pslaRepository: PslaRepository,
    private val creditsRepository: CreditsRepository,
    private val catalogRepository: CatalogRepository,
    internal val cctRepository: CctRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : AndroidViewModel(application) {
    /**
     * Stays null until handleFeedbackNavigation runs; after that it is false when a feedback strip
     * with a tracking id was found and true otherwise.
     */
    var isFeedbackGiven: Boolean? = null
    /**
     * Tracking id of the first feedback strip that carries one, set by handleFeedbackNavigation;
     * it is reset to null when no such strip exists.
     */
    @JvmField
    var feedbackTrackingId: String? = null
    @JvmField
    var actualCartItemCount: Int = 0
    /**
     * Holds every page of orders merged into one list; its source emits raw JsonObjects, which
     * handleCustomerOrdersLiveData parses before posting.
     */
    private val customerOrdersLiveData = MediatorLiveData<ArrayList<CustomerOrder?>?>()
    /**
     * Receives a value only when the orders response meta reports an error, or null when parsing
     * fails; a successful page never writes here.
     */
    private val metaCustomerOrdersLiveData = MutableLiveData<Meta?>()
    private val landingFeatureBannersLiveData = MediatorLiveData<List<CctBanner>?>()
    private val pipBannersLiveData = MediatorLiveData<List<CctBanner>?>()
    private val categoryBannersLiveData = MediatorLiveData<List<CctBanner>?>()
    private val landingPslaLiveData = MediatorLiveData<LandingPslaResponse?>()
    private val orderStatusSnapLiveData = MediatorLiveData<DataSnapshot?>()
    private val dbErrorLiveData = MediatorLiveData<DatabaseError?>()
    private val bottomStripData = MediatorLiveData<ArrayList<BottomStrip?>?>()
    private val creditsLiveData = MediatorLiveData<Int?>()
    /**
     * Next page to request: it starts at 1, advances to the response's next_page, drops to 0 after
     * the last page and is reset to 1 when a response arrives out of sequence.
     */
    var page = 1
    var customer: Customer? = null
    var nearbyOutletRequest: NearbyOutletRequest? = null
    /**
     * Mirrors the repository's running-order string, so isRunningOrdersPresent can read it
     * synchronously.
     */
    private val latestRunningOrder = MutableLiveData<String?>()
    /**
     * Kept as a field so onCleared can remove this exact instance from the repository LiveData.
     */
    private val observer =
        Observer<String?> { latestRunningOrder.setValue(it) }
    /**
     * Last status built by handleOutletStatus; shouldShowOutletStatusCurtain reads it and returns
     * false while it is null.
     */
    var outletStatusData: OutletStatus? = null

    fun getCustomerOrdersLiveData(): MediatorLiveData<ArrayList<CustomerOrder?>?> {
        return customerOrdersLiveData
    }

    fun getMetaCustomerOrdersLiveData(): MutableLiveData<Meta?> {
        return metaCustomerOrdersLiveData
    }

    fun getCustomerCreditsLiveData(): MediatorLiveData<Int?> {
        return creditsLiveData
    }

    fun getOrderStatusSnapLiveData(): MediatorLiveData<DataSnapshot?> {
        return orderStatusSnapLiveData
    }

    fun getPipBanners(): LiveData<List<CctBanner>?> {
        return pipBannersLiveData
    }

    fun getCategoryBanners(): LiveData<List<CctBanner>?> {
        return categoryBannersLiveData
    }

    fun getLandingPslaResponse(): LiveData<LandingPslaResponse?> {
        return landingPslaLiveData
    }

    fun getBottomStripData(): MediatorLiveData<ArrayList<BottomStrip?>?> {
        return bottomStripData
    }

    fun getDBErrorLiveData(): MediatorLiveData<DatabaseError?> {
        return dbErrorLiveData
    }

    /**
     * Most mediators forward the source value unchanged: the banner sources use postValue and the
     * rest use setValue. Customer orders are parsed instead, and database errors have a side
     * effect. A source is only observed while its mediator has an active observer, so banners and
     * PSLA flow only while the UI observes them.
     */
    private fun attachObservers() {
        landingFeatureBannersLiveData.addSource(
            cctRepository.getLandingFeaturesBannersLiveData(),
            Observer<List<CctBanner>?> { landingFeatureBannersLiveData.postValue(it) })
        pipBannersLiveData.addSource(
            cctRepository.getPipBannersLiveData(),
            Observer<List<CctBanner>?> { pipBannersLiveData.postValue(it) })
        categoryBannersLiveData.addSource(
            cctRepository.getCategoryBannersLiveData(),
            Observer<List<CctBanner>?> { categoryBannersLiveData.postValue(it) })
        landingPslaLiveData.addSource(
            pslaRepository.landingPslaDetailsLiveData,
            Observer<LandingPslaResponse?> { landingPslaLiveData.setValue(it) })
        customerOrdersLiveData.addSource(
            customerRepository.getCustomerOrdersLiveData(),
            Observer<JsonObject?> { handleCustomerOrdersLiveData(it) })
        orderStatusSnapLiveData.addSource<DataSnapshot>(
            OrderStatusSnapshotHandler.getLiveOrderStatusSnap(),
            Observer<DataSnapshot?> { dataSnapshot -> orderStatusSnapLiveData.setValue(dataSnapshot) })
        dbErrorLiveData.addSource<DatabaseError>(OrderStatusSnapshotHandler.getLiveDatabaseError(),
            Observer<DatabaseError?> { databaseError ->
                dbErrorLiveData.setValue(databaseError)
                // A non-null error detaches the order-status listeners and reloads the bottom
                // strip, so the running-order state is fetched again rather than left on a broken
                // listener.
                if (databaseError != null) {
                    firebaseRemoveEventListeners()
                    refreshBottomStripData()
                }
            })

        bottomStripData.addSource(
            bottomStripRepository.getBottomStripData(),
            Observer<ArrayList<BottomStrip?>?> { bottomStripData.setValue(it) })
        creditsLiveData.addSource(
            creditsRepository.creditsLiveData,
            Observer<Int?> { creditsLiveData.setValue(it) })

        // observeForever keeps latestRunningOrder current with no UI observer, so
        // handleOutletStatus sees the real running-order flag. The matching removeObserver is in
        // onCleared.
        bottomStripRepository.getLatestRunningOrder().observeForever(observer)


        // observer on bottom strip data
        bottomStripData.observeForever(Observer {
            // This forever observer keeps bottomStripData active, which is why its repository
            // source is always followed. The curtain is allowed only when the strip value is null;
            // any non-null list, even an empty one, hides it.
            _outletStatusViewVisibility.value = it == null
        })
    }

    /**
     * A null payload posts a null list. A payload whose meta is an error goes to
     * metaCustomerOrdersLiveData and leaves the list alone. Otherwise the customer_orders array is
     * parsed, with a missing array treated as empty, and merged according to next_page.
     */
    @Synchronized
    private fun handleCustomerOrdersLiveData(jsonObject: JsonObject?) {
        if (jsonObject == null) {
            customerOrdersLiveData.postValue(null)
            return
        }

        try {
            val gson = Gson()
            val metaObj = jsonObject["meta"]
            val meta = gson.fromJson(metaObj, Meta::class.java)
            if (meta != null && meta.isError) {
                metaCustomerOrdersLiveData.postValue(meta)
            } else {
                val jsonArray = jsonObject.getAsJsonArray("customer_orders")
                val arrayList = gson.fromJson<ArrayList<CustomerOrder?>>(
                    jsonArray ?: JsonArray(),
                    object : TypeToken<ArrayList<CustomerOrder?>>() {
                    }.type
                )

                val nextPageElement = jsonObject["next_page"]
                // A missing or JSON-null next_page counts as 0, meaning no further page.
                val nextPage = nextPageElement?.takeIf { !it.isJsonNull }?.asInt ?: 0

                // The list already held is mutated in place, so earlier pages stay and the same
                // instance is posted back.
                val ordersList = customerOrdersLiveData.getValue() ?: ArrayList<CustomerOrder?>()

                // Example: page 1 with next_page 2 clears the list, adds page one and sets page to
                // 2. A response with next_page 3 then appends, and page becomes 3. A final
                // response with next_page 0 appends and sets page to 0. If page is 3 and next_page
                // is 5, the list is cleared and page resets to 1. If next_page equals page, the
                // response is dropped and the list is unchanged.
                when {
                    nextPage == 0 || nextPage == page + 1 -> {
                        if (page == 1) {
                            ordersList.clear()
                        }
                        ordersList.addAll(arrayList)
                        page = nextPage
                    }

                    else -> {
                        if (page != nextPage) {
                            page = 1
                            ordersList.clear()
                        }
                    }
                }
                customerOrdersLiveData.postValue(ordersList)
            }
        } catch (e: Exception) {
            // A parse failure is recorded and null is posted to the meta LiveData; the orders list
            // is not posted.
            FirebaseCrashlytics.getInstance().recordException(e)
            metaCustomerOrdersLiveData.postValue(null)
        }
    }

    var latLng: String = ""

    /**
     * Logged-in users get a fresh strip from the repository; otherwise its data is reset. Either
     * way, the outcome reaches bottomStripData through its source.
     */
    fun refreshBottomStripData(): Job {
        return viewModelScope.launch {
            if (SessionUtil.isUserLoggedIn(context.get())) {
                bottomStripRepository.getBottomStripDetails()
            } else {
                bottomStripRepository.resetData()
            }
        }
    }

    /**
     * Requests the page held in the page field; handleCustomerOrdersLiveData advances that field
     * when the response comes back, so calls made before a response arrives reuse the same page.
     */
    fun getCustomerOrders(outletId: Int): Job {
        return viewModelScope.launch {
            customerRepository.getCustomerOrders(page, outletId.toString())
        }
    }

    internal val context: WeakReference<Context> = WeakReference(application.applicationContext)

    /**
     * A blank appId becomes 19, and any other value must parse as an Int. getLat and getLon are
     * asserted non-null, and blank values become "0.0". The service type prefers
     * CATALOG_REQ_SERVICE_TYPE and falls back to PREF_SERVICE_TYPE. Missing outlet, agent offer or
     * service type values are sent as empty strings.
     */
    fun getBannersBasedOnType(appId: String?, bannerTypes: List<String>): Job {
        return viewModelScope.launch {
            val parsedAppId = if (appId.isNullOrBlank()) 19 else appId.toInt()
            val lat = AddressUtil.getLat()!!.ifBlank { "0.0" }
            val lon = AddressUtil.getLon()!!.ifBlank { "0.0" }
            var outletId = AppSettings.getValue(context.get(), "PREF_OUTLET_ID", null)
            var agentOfferId = AppSettings.getValue(context.get(), "PREF_AGENT_OFFER_ID", null)
            var serviceType =
                AppSettings.getValue(context.get(), "CATALOG_REQ_SERVICE_TYPE", null)
            if (serviceType.isNullOrBlank()) {
                serviceType = AppSettings.getValue(context.get(), "PREF_SERVICE_TYPE", null)
            }
            cctRepository.getBannersBasedOnType(
                bannerTypes,
                19,
                parsedAppId,
                agentOfferId.orEmpty(),
                lat,
                lon,
                outletId.orEmpty(),
                serviceType.orEmpty()
            )
        }
    }

    /**
     * Does nothing for logged-out users. With shouldCheck false it always fetches; with
     * shouldCheck true it fetches only when credits are still unknown (null) or 0, so a known
     * positive balance is not requested again.
     */
    fun getCustomerCredits(shouldCheck: Boolean): Job {
        return viewModelScope.launch {
            if (!SessionHelper.isUserLoggedIn()) {
                return@launch
            } else {
                val currentCredits = creditsLiveData.value

                if (!shouldCheck || currentCredits == null || currentCredits == 0) {
                    creditsRepository.getCustomerCredits()
                }
            }
        }
    }

    fun getRunningOrderStripData(): String? {
        return latestRunningOrder.value
    }

    /**
     * A blank running-order string counts as no running order.
     */
    fun isRunningOrdersPresent(): Boolean {
        return !latestRunningOrder.value.isNullOrBlank()
    }

    fun clearCustomerOrdersLiveData() {
        customerRepository.resetCustomerOrdersData()
    }

    /**
     * A null order id attaches nothing; snapshots from the attached listeners arrive in
     * orderStatusSnapLiveData.
     */
    fun firebaseAttachEventListeners(orderId: String?) {
        orderId?.let { OrderStatusSnapshotHandler.attachValueEventListeners(it) }
    }

    fun firebaseRemoveEventListeners() {
        OrderStatusSnapshotHandler.removeValueEventListeners()
    }

    /**
     * A null isOutletOpen leaves the current PSLA untouched. A closed outlet, or a service type
     * other than the delivery string, posts null so the landing PSLA is cleared. Otherwise a
     * request is sent with lat/lon defaulting to "0.0" and outlet id defaulting to "1", and only
     * when the service type is non-null.
     */
    fun fetchLandingPslaData(isOutletOpen: Boolean?): Job {
        return viewModelScope.launch {
            var serviceType =
                AppSettings.getValue(context.get(), "CATALOG_REQ_SERVICE_TYPE", null)
            if (serviceType.isNullOrBlank()) {
                serviceType = AppSettings.getValue(context.get(), "PREF_SERVICE_TYPE", null)
            }
            if (isOutletOpen != null) {
                if (!isOutletOpen || serviceType != context.get()?.getString(R.string.msg_delivery)) {
                    landingPslaLiveData.postValue(null)
                } else {
                    val lat =
                        AddressUtil.getLat()!!.ifBlank { "0.0" }
                    val lon =
                        AddressUtil.getLon()!!.ifBlank { "0.0" }
                    val outletId =
                        AppSettings.getValue(context.get(), "PREF_OUTLET_ID", null) ?: "1"

                    serviceType?.let {
                        pslaRepository.getLandingPslaDetails(
                            lat, lon,
                            it, outletId
                        )
                    }
                }
            }
        }
    }


    /**
     * Clearing the repository LiveData reaches landingPslaLiveData through its mediator source
     * while that mediator is observed.
     */
    fun resetPslaData() {
        pslaRepository.landingPslaDetailsLiveData.postValue(null)
    }

    /**
     * expires_at is read as seconds. For example, 1,000,000 becomes 1,000,000,000 ms; if the
     * current time is later, a refetch is launched and null is returned. A null, zero or negative
     * expiry, or a null response, is returned unchanged.
     */
    fun verifyStalePsla(
        isOutletOpen: Boolean?,
        landingPslaResponse: LandingPslaResponse?
    ): LandingPslaResponse? {
        landingPslaResponse?.let {
            landingPslaResponse.expires_at?.toLong()?.takeIf { it > 0 }?.let { expiresAt ->
                val expiryTime = expiresAt * 1000L // Convert to milliseconds
                val currentTime = Calendar.getInstance().timeInMillis

                if (currentTime > expiryTime) {
                    // Psla response expired, fetch it again
                    fetchLandingPslaData(isOutletOpen = isOutletOpen)
                    return null
                }
            }
        }

        return landingPslaResponse
    }
    fun fetchFiltersData(): Job {
        return viewModelScope.launch {
            catalogRepository.getFilters()
        }
    }

    /**
     * Removes the forever observer on the running-order LiveData added in attachObservers.
     */
    override fun onCleared() {
        super.onCleared()
        bottomStripRepository.getLatestRunningOrder().removeObserver(observer)
    }

    @JvmField
    var outletMetaDataForCategoryPage: Meta? = null
    /**
     * Reads only the first timing's sob_time, so the list must not be empty, and it uses only that
     * time's hour, minute and second applied to today's date. Only a ParseException is caught
     * here.
     */
    fun scheduleOutletClosedNotification(timings: List<OutletTimings>) {
        try {

            val sobDate =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timings[0].sob_time)
                    ?: return
            // sob is start of business

            val sobCalendar = Calendar.getInstance()
            // Setting AM plus HOUR leniently yields the hour of day. For example, a sob of 09:30
            // gives HOUR 7, which is 07:00:00.000 today with the minutes cleared. A sob of 14:00
            // gives HOUR 12, which resolves to noon, and 01:00 gives -1, which rolls back to 23:00
            // the previous day.
            sobCalendar[Calendar.AM_PM] = Calendar.AM
            sobCalendar[Calendar.HOUR] = sobDate.hours - 2
            sobCalendar.clear(Calendar.MINUTE)
            sobCalendar.clear(Calendar.SECOND)
            sobCalendar.clear(Calendar.MILLISECOND)

            val twoHourBeforeSOB = sobCalendar.time

            // The window end is today at the exact sob time, for example 09:30:00.000.
            val endSobCalendar = Calendar.getInstance()
            endSobCalendar[Calendar.AM_PM] = Calendar.AM
            endSobCalendar[Calendar.HOUR] = sobDate.hours
            endSobCalendar[Calendar.MINUTE] = sobDate.minutes
            endSobCalendar[Calendar.SECOND] = sobDate.seconds
            endSobCalendar.clear(Calendar.MILLISECOND)

            val endSOBTime = endSobCalendar.time

            val today = Calendar.getInstance().time

            // schedule the notification only between two hours before sob and sob
            if (today.after(twoHourBeforeSOB) && today.before(endSOBTime)) {
                // For example, with a 09:30 sob, a call at 08:15 falls inside 07:00–09:30 and sets
                // the alarm for 09:30; a call at 06:50 or 09:45 schedules nothing.
                val intent = Intent(
                    application,
                    OutletOpenAlarmReceiver::class.java
                )
                val alarmManager =
                    application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // Request code 1 with the same intent matches the same PendingIntent, so a later
                // call replaces the earlier alarm rather than adding a second one.
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        application, 1, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                // RTC_WAKEUP fires at wall-clock time and wakes the device.
                alarmManager[AlarmManager.RTC_WAKEUP, endSOBTime.time] = pendingIntent
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Written by the bottom-strip observer, handleOutletStatus and
     * handleOutletStatusVisibilityBasedOnCart; whichever writes last decides visibility.
     */
    private val _outletStatusViewVisibility = MutableStateFlow(false)
    val outletStatusViewVisibility: StateFlow<Boolean> get() = _outletStatusViewVisibility

    /**
     * Screen-specific rules: MAIN hides the curtain for an active order or a preorder outlet with
     * cart items. CATEGORY also hides it for any cart item, for a non-default preorder outlet, or
     * for a preorder outlet whose open time is outside sob and cob. MENU hides it only for a
     * non-default preorder outlet. CART shows it only when the status is an error.
     */
    private fun shouldShowOutletStatusCurtain(screen: OutletStatusHandler.Screen): Boolean {
        val status = outletStatusData ?: return false
        return when (screen) {
            OutletStatusHandler.Screen.MAIN -> when {
                status.activeOrderPresent                                -> false
                status.isOutletPreorder && status.cartItemPresent        -> false
                else                                                     -> true
            }
            OutletStatusHandler.Screen.CATEGORY -> when {
                status.activeOrderPresent                                                  -> false
                status.isOutletPreorder && !status.isOutletDefault                         -> false
                status.cartItemPresent                                                     -> false
                status.isOutletPreorder && !OutletUtils.isOutletOpenTimeWithinSobAndCob(status.outletTimings) -> false
                else                                                                       -> true
            }
            OutletStatusHandler.Screen.MENU -> when {
                status.isOutletPreorder && !status.isOutletDefault   -> false
                else                                                 -> true
            }
            OutletStatusHandler.Screen.CART -> status.error
        }
    }

    fun handleOutletStatusCurtain(
        sOutlet: SOutlet,
        cartItemCount: Int,
        nearbyOutletRequest: NearbyOutletRequest?
    ) {
        // The request is stored even when it has no meta, and in that case the method returns
        // without touching visibility.
        this.nearbyOutletRequest = nearbyOutletRequest
        val meta = nearbyOutletRequest?.meta ?: return

        // For example, with no bottom strip, a preorder-capable outlet and 2 cart items, the extra
        // condition is false, so the curtain stays hidden even if the MAIN rules allow it.
        handleOutletStatus(
            meta,
            sOutlet,
            cartItemCount >= 1,
            OutletStatusHandler.Screen.MAIN
        ) { bottomStripData.value == null && (!sOutlet.isPreorder_available || cartItemCount <= 0) }
    }

    fun handleOutletStatus(
        meta: Meta,
        outlet: SOutlet?,
        cartItemPresent: Boolean,
        screen: OutletStatusHandler.Screen,
        outletStatusVisibility: () -> Boolean,
    ) {
        // When the meta/outlet check fails, the curtain is hidden and outletStatusData keeps its
        // previous value.
        if (OutletUtils.validateMetaConditionsOutletStatusCurtain(meta, outlet)) {
            outletStatusData = OutletStatus.createWithEvaluatedStatus(
                meta.code,
                meta.message,
                meta.heading,
                meta.isAllow_refresh,
                meta.icon,
                meta.isError,
                outlet?.isActive ?: false,
                outlet?.isDflt ?: false,
                outlet?.isPreorder_available ?: false,
                false,
                cartItemPresent,
                isRunningOrdersPresent(),
                false,
                outlet?.outlet_timings ?: emptyList(),
                "",
                "",
                screen
            ).withEvaluatedStatus()

            // The caller's outletStatusVisibility lambda is evaluated only when the screen rules
            // allow the curtain, so it can only narrow the result, never force it on.
            _outletStatusViewVisibility.value = if (shouldShowOutletStatusCurtain(screen)) {
                outletStatusVisibility()
            } else {
                false
            }
        } else {
            _outletStatusViewVisibility.value = false
        }
    }

    fun updateContinueCartVisibility(isVisible : Boolean) {
        _continueCartVisibility.value = isVisible
    }
    /**
     * For example, with no bottom strip, the curtain shows with an empty cart; with 2 items it
     * shows only if the outlet is null or not preorder-capable.
     */
    fun handleOutletStatusVisibilityBasedOnCart(cartItemCount: Int, outlet: SOutlet?) {
        _outletStatusViewVisibility.value = bottomStripData.value == null && (cartItemCount<=0 || outlet == null || !outlet.isPreorder_available)
    }

    private val _continueCartVisibility = MutableStateFlow(false)
    val continueCartVisibility: StateFlow<Boolean> get() = _continueCartVisibility

    /**
     * replay 1 hands a late collector the latest state, and DROP_OLDEST lets tryEmit always
     * succeed without suspending.
     */
    private val _deliveryTrackingUIState = MutableSharedFlow<DeliveryTrackingUIState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val deliveryTrackingUIState: SharedFlow<DeliveryTrackingUIState> = _deliveryTrackingUIState

    // Null = not yet determined
    private val _deliveryTrackingUIIsTransparent = MutableStateFlow<Boolean?>(null)
    val deliveryTrackingUIIsTransparent: StateFlow<Boolean?> = _deliveryTrackingUIIsTransparent

    fun updateDeliveryTrackingUIState(state: DeliveryTrackingUIState) {
        _deliveryTrackingUIState.tryEmit(state)
    }

    fun updateDeliveryTrackingUIIsTransparent(isTransparent: Boolean) {
        _deliveryTrackingUIIsTransparent.value = isTransparent
    }

    private val _sOutletForCategoryPage = MutableStateFlow<SOutlet?>(null)
    val sOutletForCategoryPage: StateFlow<SOutlet?> get() = _sOutletForCategoryPage


    fun updateOutletForCategory(outlet: SOutlet?) {
        _sOutletForCategoryPage.value = outlet
    }

    // The home's content reads the outlet as it composes, so it is state: content composed before
    // the outlet arrived (the PSLA observer sets it up first) composes again when it is set.
    var sOutlet: SOutlet? by mutableStateOf(null)

    /**
     * True when sOutlet is null or its categories are null or empty.
     */
    fun areCategoriesNullOrEmpty(): Boolean {
        return sOutlet?.categories.isNullOrEmpty()
    }

    fun logCategoryToMenuAnalytics(
        clickedPosition: Int,
        categoryName: String,
        isSubcategory: Boolean
    ) {
        FunnelAnalytics().eventCategoryTileToMenu(
            firebaseAnalytics,
            categoryName,
            isSubcategory,
            clickedPosition.toString(),
            "",
            0
        )
    }

    fun logCategoryClickEvent(objectName: String, objectValue: String) {
        Util.customClickEventsAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_CLICK_EVENT,
            Constants.PREVIOUS_SCREEN,
            Constants.CURRENT_SCREEN,
            objectName,
            objectValue
        )
    }

    fun setBirthdayToday(isToday: Boolean) {
        _isBirthdayToday.value = isToday
    }

    /**
     * Rebuilds the outlet's main banners in place. Birthday banners come first when today is the
     * customer's birthday, then typed banners whose type equals the utm campaign, then untyped
     * banners in their original order; typed banners that don't match are dropped. For example,
     * [A, B:"x", C, D:"y"] with utm "x" and no birthday becomes [B, A, C]. A failure in the
     * birthday check is recorded and skips only the birthday banners. The birthday flag is only
     * ever set to true here.
     */
    fun updateBirthdayBanners() {
        val reorderedBanners: MutableList<CctBanner> = ArrayList<CctBanner>()
        val birthdayBanners: MutableList<CctBanner?> = ArrayList<CctBanner?>()
        val banners = sOutlet?.cctBanners?.main_banners ?: return

        try {
            val customer = this.customer
            if (customer != null && CustomerBirthdayHandler.isTodayCustomerBirthday(customer)) {
                setBirthdayToday(true)
                birthdayBanners.addAll(CustomerBirthdayHandler.getBirthdayBanners(banners))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // get the utm campaign
        val utmCampaign = Util.getUtmCampaign()

        // typed banners are kept only when they match the utm campaign
        for (banner in banners) {
            if (!banner.banner_type.isNullOrBlank()) {
                if (banner.banner_type == utmCampaign) {
                    birthdayBanners.add(banner)
                }
                continue
            }
            reorderedBanners.add(banner)
        }
        birthdayBanners.addAll(reorderedBanners)
        sOutlet?.cctBanners?.main_banners = (birthdayBanners)
    }

    /**
     * The cart strip goes first when cartCount is positive, followed by each non-null strip with a
     * button in its existing order. A feedback strip is skipped when its tracking_id equals the
     * stored dismissed id; for example, a stored "t1" hides a strip whose tracking_id is "t1".
     */
    fun createNavigationStripData(cartCount: Int, cartStrip: BottomStrip): ArrayList<BottomStrip> {
        val newNavigationStripData = ArrayList<BottomStrip>()
        if (cartCount > 0) {
            newNavigationStripData.add(cartStrip)
        }

        if (bottomStripData.value != null) {
            for (bottomStrip in bottomStripData.value!!) {
                if (bottomStrip == null || bottomStrip.button == null) continue

                if (bottomStrip.button?.actionType == ActionType.FEEDBACK.value) {
                    val feedbackId =
                        AppSettings.getValue(application, "PREF_DISMISSED_FEEDBACK_STRIP", null)

                    val trackingId = bottomStrip.button?.params?.get("tracking_id")

                    if (feedbackId != trackingId) {
                        newNavigationStripData.add(bottomStrip)
                    } else {
                        continue
                    }
                } else newNavigationStripData.add(bottomStrip)
            }
        }
        return newNavigationStripData
    }

    /**
     * Stops at the first feedback strip that has a tracking_id: it records that id, marks feedback
     * as not given and sets showFeedback. If no feedback strip has an id, feedback counts as given
     * and the id is cleared, while showFeedback keeps its previous value.
     */
    fun handleFeedbackNavigation() {
        bottomStripData.value?.filterNotNull()?.filter {
            it.button?.actionType?.let { actionType ->
                ActionType.fromValue(
                    actionType
                ) == ActionType.FEEDBACK
            } == true
        }?.forEach {
            isFeedbackGiven = false
            val id = it.button?.params?.get("tracking_id")
            if (id != null) {
                feedbackTrackingId = id
                showFeedback = true
                return
            }
        }
        isFeedbackGiven = true
        feedbackTrackingId = null
    }

    /**
     * Starts listening to the running order's status, so snapshots reach orderStatusSnapLiveData;
     * with no running order, nothing is attached.
     */
    fun handleRunningOrders() {
        getRunningOrderStripData()?.let {
            firebaseAttachEventListeners(it)
        }
    }

    /**
     * Service codes are matched case-insensitively against the three messages, and a code matching
     * none is ignored. With no request or outlet, all flags are false and addressId is null, but
     * the detail is still stored. If two messages are equal, only the first matching branch is
     * set.
     */
    fun setOutletServiceTypeDetail(
        msgTakeAway: String,
        msgDineIn: String,
        msgDelivery: String
    ) {
        var takeAway = false
        var dineIn = false
        var delivery = false

        nearbyOutletRequest?.outlet?.outlet_service_types?.forEach {
            when (it.code.lowercase()) {
                msgTakeAway.lowercase() -> takeAway = true
                msgDineIn.lowercase() -> dineIn = true
                msgDelivery.lowercase() -> delivery = true
            }
        }

        val outletServiceTypeDetails = OutletServiceTypeDetail().apply {
            this.isDelivery = delivery
            this.isTakeAway = takeAway
            this.isDineIn = dineIn
            this.addressId = nearbyOutletRequest?.outlet?.address_id
        }

        OutletUtils.setOutletServiceTypeDetail(outletServiceTypeDetails)
    }

    /**
     * Set to true only by handleFeedbackNavigation when a feedback tracking id is found; nothing
     * here resets it.
     */
    @JvmField
    var showFeedback: Boolean? = null

    private val _isBirthdayToday = MutableStateFlow<Boolean>(false)
    val isBirthdayToday: StateFlow<Boolean> get() = _isBirthdayToday

    /**
     * Placed after every property so that _outletStatusViewVisibility and the other fields exist
     * before attachObservers runs. The bottomStripData observer can fire as soon as it makes the
     * mediator active and its source already holds a value.
     */
    init {
        attachObservers()
    }

    /**
     * Builds a locality-only address from the geocode, with coordinates converted to strings,
     * hands it to AddressUtil.setAddress and returns the same object.
     */
    fun setLocAddress(geocode: Geocode): Address {
        val address = Address()
        address.onlyLocality = true
        address.formatted_locality = getJSONAddress(geocode)
        address.address_line = geocode.formatted_address
        address.lat = geocode.location.lat.toString()
        address.lon = geocode.location.lng.toString()
        AddressUtil.setAddress(address)
        return address
    }

    /**
     * Double quotes in the formatted address become single quotes, and line1 and line2 are empty.
     * If a put throws, for example on a non-finite latitude, the exception is recorded and the
     * JSON built so far is returned; here that would be "{}".
     */
    private fun getJSONAddress(geocode: Geocode): String {
        val addressJson = JSONObject()

        try {
            val location = JSONObject()
            location.put("lat", geocode.location.lat)
            location.put("lng", geocode.location.lng)
            addressJson.put("location", location)
            addressJson.put("line0", geocode.formatted_address.replace("\"", "'", false))
            addressJson.put("line1", "")
            addressJson.put("line2", "")
            addressJson.put("accurate", true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return addressJson.toString()
    }
}
