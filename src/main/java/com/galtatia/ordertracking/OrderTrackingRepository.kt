/*
 * Fetches order tracking details, order cancellation results and banners through
 * OrderTrackingService, and publishes each parsed result on its own LiveData. Each suspend fetch
 * switches to the IO dispatcher and takes the body on success or the error body otherwise. It
 * parses that text as a JSON object, maps it with Gson and posts the model. On any exception it
 * passes the endpoint name and the raw text to Events.apiExceptionHandling, whose callback posts
 * null. Observers therefore see a model or null for each request, and resetOrderTrackingDetails
 * clears all three streams.
 */
package com.galtatia.ordertracking

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.BannerApiResponse
import com.galtatia.models.order.GetCustomerOrder
import com.galtatia.models.meta.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Controller to provide orderTracking display data
 */
@Singleton
class OrderTrackingRepository @Inject constructor(private val context: Context, val service: OrderTrackingService) : AbsRepository(WeakReference(context)) {

    private val orderTrackingDetails: MutableLiveData<GetCustomerOrder> = MutableLiveData()
    private val orderCancelled: MutableLiveData<Meta> = MutableLiveData()
    private val bannerDetails: MutableLiveData<BannerApiResponse> = MutableLiveData()

    suspend fun fetchOrderTrackingDetails(trackingId: String, outletId: String?) {
        // Declared outside the try so the catch can report whatever raw text was read before the
        // failure; it stays null if the request itself threw.
        var result: String?= null
        withContext(Dispatchers.IO){
            try {
                val header = SessionHelper.getHeaderMap()
                val response = service.getOrderTrackingDetails(header, trackingId, outletId)

                // Error responses go through the same parsing, so a non-success body that is a
                // JSON object is still mapped to GetCustomerOrder and posted.
                result = if(response.isSuccessful) response.body()?.toString() else response.errorBody()?.string()

                val jsonObject = JsonParser.parseString(result).asJsonObject
                val trackingDetails = Gson().fromJson(jsonObject,GetCustomerOrder::class.java)

                orderTrackingDetails.postValue(trackingDetails)
            }catch (e: Exception) {
                Events.apiExceptionHandling(e, "v3/order/order_tracking_details", result){
                    orderTrackingDetails.postValue(null)
                }
            }
        }
    }

    suspend fun cancelOrder(orderId: String){
        var result: String?= null
        withContext(Dispatchers.IO){
            try {
                val header = SessionHelper.getHeaderMap(2)
                // Sends the fixed status value "cancelled" together with the order id.
                val response = service.cancelOrder(header, orderId, "cancelled")

                result = if(response.isSuccessful) response.body()?.toString() else response.errorBody()?.string()

                val jsonResponse = JsonParser.parseString(result).asJsonObject
                // Only the meta object of the response is mapped and posted; other fields are
                // ignored.
                val resMetaObj = jsonResponse.getAsJsonObject("meta")
                val resMetaData = Gson().fromJson(resMetaObj, Meta::class.java)
                orderCancelled.postValue(resMetaData)
            }catch (e: Exception) {
                Events.apiExceptionHandling(e,"order/{orderId}/order_status",result){
                    orderCancelled.postValue(null)
                }
            }
        }
    }

    suspend fun getBanners(brandId: Int, appId: Int, latitude: String, longitude: String, outletId: Int, bannerTypeList: List<String>?) {
        var result: String? = null
        // The full URL is passed to the service call and also used as the endpoint name in error
        // reporting.
        val serviceName = Constants.ENDPOINT_CATALOG_BASE_URL+"catalog/v1/banners"
        withContext(Dispatchers.IO) {
            try {
                val fullHeaderMap = SessionHelper.getHeaderMap()
                // These locals carry the arguments unchanged into the request; appId is sent as
                // sessionBrandId, separately from brandId.
                var sessionBrandId = appId
                var sessionLatitude = latitude
                var sessionLongitude = longitude
                var sessionOutletId = outletId

                // The banner type list is sent as a JSON array string; a null list serializes to
                // the text null.
                val bannerTypesArr = Gson().toJson(bannerTypeList)
                var catalogRequestType = AppSettings.getValue(
                    context,
                    "CATALOG_REQ_SERVICE_TYPE",
                    null
                )
                // Falls back to PREF_SERVICE_TYPE when the catalog-specific setting is missing or
                // blank; the value can still end up null.
                if (catalogRequestType.isNullOrBlank())
                    catalogRequestType = AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)
                val response = service.getBannersBasedOnType(
                    serviceName,
                    fullHeaderMap,
                    bannerTypesArr,
                    brandId,
                    sessionLatitude,
                    sessionLongitude,
                    sessionOutletId,
                    sessionBrandId,
                    "true",
                    catalogRequestType
                )

                result = if (response.isSuccessful) response.body()?.toString() else response.errorBody()?.string()

                val jsonObject = JsonParser.parseString(result).asJsonObject
                val bannerDetailsResponse = Gson().fromJson(jsonObject, BannerApiResponse::class.java)

                bannerDetails.postValue(bannerDetailsResponse)
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, serviceName, result){
                    bannerDetails.postValue(null)
                }
            }
        }
    }

    /**
     * Read-only view of the tracking stream; its value is null after a failed fetch or a reset.
     */
    fun getOrderTrackingDetailsLiveData(): LiveData<GetCustomerOrder?> {
        return orderTrackingDetails
    }

    fun getOrderCancelledLiveData(): LiveData<Meta?>{
        return orderCancelled
    }

    fun getBannersLiveData(): LiveData<BannerApiResponse?> {
        return bannerDetails
    }

    /**
     * The clears use postValue, so they reach observers asynchronously on the main thread rather
     * than immediately.
     */
    fun resetOrderTrackingDetails() {
        orderTrackingDetails.postValue(null)
        orderCancelled.postValue(null)
        bannerDetails.postValue(null)
    }

}
