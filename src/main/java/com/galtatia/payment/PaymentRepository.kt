/*
 * Fetches payment-related JSON from caller-supplied URLs through PaymentService and publishes each
 * result as a model on its own LiveData stream. Every fetch method takes the same path: switch to
 * the IO dispatcher, send the session headers, turn the success or error body into JSON text,
 * parse it with Gson and post it to the matching MutableLiveData. Callers observe the read-only
 * getters, and resetPaymentData sets all five streams back to null.
 */
package com.galtatia.payment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.ValidateOrder
import com.galtatia.ponchopayments.models.CardCheckLinking
import com.galtatia.ponchopayments.models.GetOptionsApi.GetPaymentData
import com.galtatia.ponchopayments.models.SodexoCheckLinkingData
import com.galtatia.ponchopayments.models.ValidateOffer
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel
import com.galtatia.session.SessionHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Results live only in the five holders below, so every observer of the same instance sees the
 * same latest values.
 */
class PaymentRepository @Inject constructor(
    private val context : Context,
    private val service : PaymentService
) {
    /**
     * Each holder keeps only the latest model, and postValue is used because values are set from
     * IO threads.
     */
    private val paymentData = MutableLiveData<GetPaymentData>()
    private val validateOrderData = MutableLiveData<ValidateOrder>()
    private val validateOfferData = MutableLiveData<ValidateOffer>()
    private val cardCheckLinkingData = MutableLiveData<CardCheckLinking>()
    private val sodexoCheckLinkingData = MutableLiveData<SodexoCheckLinkingData>()

    suspend fun fetchPaymentData(url : String){
        withContext(Dispatchers.IO){
            // Declared outside the try so the catch can report the raw text; it stays null if the
            // call throws or the chosen body is null.
            var responseString: String? = null
            try{
                val response =  service.getPaymentData(url,SessionHelper.getHeaderMap())
                // Non-2xx responses are not dropped: their error body is parsed below and posted
                // as a GetPaymentData too, so observers cannot rely on a posted value meaning
                // success.
                if(response.isSuccessful){
                    response.body()?.let {
                        // The body is already a JsonObject; toString turns it back into JSON text
                        // so both branches feed the same parsing step.
                        responseString = it.toString()
                    }
                }else{
                    response.errorBody()?.let {
                        // The error stream is read once here and kept as text so it can also reach
                        // the exception handler.
                        responseString = it.string()
                    }
                }
                // Text that is not a JSON object, such as an array or an HTML page, throws here
                // and goes to the catch instead of being posted.
                val jsonObject = JsonParser.parseString(responseString).asJsonObject
                paymentData.postValue(Gson().fromJson(jsonObject,GetPaymentData::class.java))

            }catch(e: Exception){
                // Nothing is posted on failure, so observers keep whatever value the stream held
                // before.
                Events.apiExceptionHandling(e,url,responseString)
            }
        }
    }

    /**
     * Same flow as fetchPaymentData, with the result mapped to ValidateOrder.
     */
    suspend fun fetchOrderValidateData(url : String){
        withContext(Dispatchers.IO) {
            var responseString: String? = null
            try {
                val response = service.getValidateOrderData(url, SessionHelper.getHeaderMap())
                if (response.isSuccessful) {
                    response.body()?.let {
                        responseString = it.toString()
                    }
                } else {
                    response.errorBody()?.let {
                        responseString = it.string()
                    }
                }
                val jsonObject = JsonParser.parseString(responseString).asJsonObject
                validateOrderData.postValue(Gson().fromJson(jsonObject, ValidateOrder::class.java))
            } catch (e: Exception) {
               Events.apiExceptionHandling(e,url,responseString)
            }

        }
    }

    /**
     * Sends requestModel as the POST body, and the reply is mapped to ValidateOffer.
     */
    suspend fun fetchOfferValidateData(url : String, requestModel : UnipayRequestModel){
        withContext(Dispatchers.IO) {
            var responseString: String? = null
            try {
                val response = service.getValidateOffersData(url, SessionHelper.getHeaderMap(),requestModel)
                if (response.isSuccessful) {
                    response.body()?.let {
                        responseString = it.toString()
                    }
                } else {
                    response.errorBody()?.let {
                        responseString = it.string()
                    }
                }
                val jsonObject = JsonParser.parseString(responseString).asJsonObject
                validateOfferData.postValue(Gson().fromJson(jsonObject, ValidateOffer::class.java))
            } catch (e: Exception) {
                Events.apiExceptionHandling(e,url,responseString)
            }

        }
    }

    /**
     * Same POST flow, with the reply mapped to CardCheckLinking.
     */
    suspend fun fetchCardCheckLinkingData(url : String,requestModel : UnipayRequestModel){
        withContext(Dispatchers.IO){
            var responseString : String? = null
            try{
                val response = service.getCardCheckLinkingData(url,SessionHelper.getHeaderMap(),requestModel)
                if(response.isSuccessful){
                    response.body()?.let {
                        responseString = it.toString()
                    }
                }else{
                    response.errorBody()?.let{
                        responseString = it.string()
                    }
                }
                val jsonObject = JsonParser.parseString(responseString).asJsonObject
                cardCheckLinkingData.postValue(Gson().fromJson(jsonObject,CardCheckLinking::class.java))
            }catch(e: Exception){
                Events.apiExceptionHandling(e,url,responseString)
            }
        }
    }

    suspend fun fetchSodexoLinkingData(url : String, requestModel : UnipayRequestModel){
        withContext(Dispatchers.IO){
            var responseString : String? = null
            try{
                val response = service.getSodexoLinkingData(url,SessionHelper.getHeaderMap(),requestModel)
                if(response.isSuccessful){
                    response.body()?.let {
                        responseString = it.toString()
                    }
                }else{
                    response.errorBody()?.let{
                        responseString = it.string()
                    }
                }
                val jsonObject = JsonParser.parseString(responseString).asJsonObject

                // Only the saved_card_data member is mapped. If it is absent, get returns null,
                // Gson yields null, and null is posted.
                sodexoCheckLinkingData.postValue(Gson().fromJson(jsonObject.get("saved_card_data"),SodexoCheckLinkingData::class.java))
                
            }catch(e: Exception){
                Events.apiExceptionHandling(e,url,responseString)
            }
        }
    }
    
    /**
     * Read-only views, so only this repository can post new values.
     */
    val paymentOptionsLiveData : LiveData<GetPaymentData> get() = paymentData
    val validateOrderLiveData : LiveData<ValidateOrder> get() = validateOrderData
    val validateOfferLiveData : LiveData<ValidateOffer> get() = validateOfferData
    val cardCheckLinkingLiveData : LiveData<CardCheckLinking> get() = cardCheckLinkingData
    val sodexoSavedCardLiveData : LiveData<SodexoCheckLinkingData> get() = sodexoCheckLinkingData


    /**
     * Observers receive null and must handle it. Because postValue is asynchronous, a fetch that
     * posts right after a reset can replace the null before observers see it.
     */
    fun resetPaymentData() {
        paymentData.postValue(null)
        validateOrderData.postValue(null)
        validateOfferData.postValue(null)
        cardCheckLinkingData.postValue(null)
        sodexoCheckLinkingData.postValue(null)

    }


}
