/*
 * Holds order tracking screen state by relaying repository results and Firebase order status
 * updates into MediatorLiveData fields that the UI observes. Fetch, cancel and banner calls run in
 * viewModelScope and post their results through the repository's LiveData rather than returning
 * them. Any exception from those calls is sent to Crashlytics. Firebase listeners are attached
 * with an order id and removed again through OrderStatusSnapshotHandler. The helper methods derive
 * display text from the latest tracking value.
 */
package com.galtatia.ordertracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.galtatia.models.BannerApiResponse
import com.galtatia.models.getCart.Item
import com.galtatia.models.order.GetCustomerOrder
import com.galtatia.models.meta.Meta
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrderTrackingViewModel @Inject constructor(
    private val repository: OrderTrackingRepository,
) : ViewModel() {

    val orderTrackingLiveData : MediatorLiveData<GetCustomerOrder?> = MediatorLiveData()
    val orderCancelledLiveData : MediatorLiveData<Meta> = MediatorLiveData()
    val bannersLiveData : MediatorLiveData<BannerApiResponse> = MediatorLiveData()
    val orderStatusSnap : MediatorLiveData<DataSnapshot?> = MediatorLiveData()
    val dbError : MediatorLiveData<DatabaseError?> = MediatorLiveData()
    /**
     * Each mediator copies its source value unchanged. Sources are observed only while the
     * mediator itself has an active observer.
     */
    init {
        bannersLiveData.addSource(repository.getBannersLiveData()){
            bannersLiveData.value = it
        }
        orderTrackingLiveData.addSource(repository.getOrderTrackingDetailsLiveData()){
            orderTrackingLiveData.value = it
        }

        orderCancelledLiveData.addSource(repository.getOrderCancelledLiveData()){
            orderCancelledLiveData.value = it
        }

        orderStatusSnap.addSource(OrderStatusSnapshotHandler.getLiveOrderStatusSnap()){
            orderStatusSnap.value = it
        }
        dbError.addSource(OrderStatusSnapshotHandler.getLiveDatabaseError()){
            dbError.value = it
        }
    }

    /**
     * Returns true only when the loaded order's service type contains TAK101 or DIN101, ignoring
     * case. A missing order, or a null or empty type, gives false. The return inside run leaves
     * the whole function.
     */
    fun isTakeAwayDineInAddress(): Boolean {
        orderTrackingLiveData.value?.order?.order_details?.order_service_type?.run {
            return this.isNotEmpty() && (contains("TAK101",
                true
            ) || contains("DIN101", true))
        }
        return false
    }

    fun getOrderTrackingDetails() : LiveData<GetCustomerOrder?> {
        return orderTrackingLiveData
    }

    /**
     * A null orderId attaches nothing.
     */
    fun firebaseAttachEventListeners(orderId : String?){
        orderId?.let {
            OrderStatusSnapshotHandler.attachValueEventListeners(it)
        }
    }

    fun firebaseRemoveEventListeners(){
        OrderStatusSnapshotHandler.removeValueEventListeners()
    }

    /**
     * Re-emits the handler's current snapshot so observers run again even when nothing new
     * arrived. The value may be null.
     */
    fun refreshDataSnapshot(){
        orderStatusSnap.value = OrderStatusSnapshotHandler.getLiveOrderStatusSnap().value
    }

    fun fetchOrderTrackingDetails(trackingId : String, outletId : String) = viewModelScope.launch {
        try {
            repository.fetchOrderTrackingDetails(trackingId, outletId)
        }catch (e : Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun clearOrderTrackingDetails(){
        repository.resetOrderTrackingDetails()
    }

    fun onCancelOrder(orderId : String) = viewModelScope.launch {
        try {
            repository.cancelOrder(orderId)
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun fetchBannersBasedOnType(brandId: Int, appId : Int, latitude : String, longitude: String, outletId : Int, bannerTypes: List<String>) = viewModelScope.launch {
        try {
            repository.getBanners(brandId, appId, latitude, longitude, outletId, bannerTypes)
        }catch (e : java.lang.Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only counts above one take the plural, so both 0 and 1 give " min".
     */
    fun getMinutes(pendingMins: Long): String {
        if (pendingMins > 1) {
            return " mins"
        }
        return " min"
    }

    /**
     * Splits the order's items into paid items and free ones, where free items are those whose
     * type matches one of the six keys below in either naming style. Returns (items text, treats
     * text), and each part is empty when its count is zero or no items are loaded. For example, 3
     * items with one of type free_item give ("2 Items", "1 Treat").
     */
    fun getItemCountText() : Pair<String, String>{
        var itemsNumCountStr : String = ""
        var treatsNumCountStr : String = ""
        var items : List<Item>? = null
        val freeItemsList: ArrayList<String> = ArrayList()
        val freebieItemKey = "FreebieItem"
        val freeItemKey = "FreeItem"
        val snakeFreebieItemKey = "freebie_item"
        val snakeFreeItemKey = "free_item"
        val samplingItemKey = "SamplingItem"
        val snakeSamplingItemKey = "sampling_item"

        freeItemsList.add(freebieItemKey)
        freeItemsList.add(freeItemKey)
        freeItemsList.add(snakeFreebieItemKey)
        freeItemsList.add(snakeFreeItemKey)
        freeItemsList.add(samplingItemKey)
        freeItemsList.add(snakeSamplingItemKey)

        var freeItemCount = 0

        // The let always runs here, so items becomes null when any link in the chain is null.
        orderTrackingLiveData.value?.order?.order_details?.items.let {
            items = it
        }

        items?.let { itemsList ->

            val itemCount = itemsList.size
            if(itemCount > 0) {

                // Type matching is exact and case-sensitive, so a type such as FREE_ITEM counts as
                // a paid item.
                freeItemCount = itemsList.count { item ->
                    freeItemsList.contains(item.type)
                }

                val memeberCount = itemCount - freeItemCount

                itemsNumCountStr = when {
                    memeberCount > 1 -> "$memeberCount Items"

                    memeberCount == 1 -> "$memeberCount Item"

                    else -> ""
                }

                treatsNumCountStr = when {
                    freeItemCount > 1 -> {
                        "$freeItemCount Treats"
                    }

                    freeItemCount == 1 -> {
                        "$freeItemCount Treat"
                    }

                    else -> ""
                }
            }
        }

        return Pair(itemsNumCountStr, treatsNumCountStr)
    }
}
