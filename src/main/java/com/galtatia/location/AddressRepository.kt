/*
 * Wraps the address endpoints in four suspend calls. Each call runs on the IO dispatcher, keeps
 * the success or error body as text, parses its "meta" object and branches on the meta code.
 * Results reach callers only through LiveData. The fetched list has its own stream, while add,
 * update and delete share one address stream, so an observer sees whichever of those calls posted
 * last. Transport and parse errors are only logged through Events.
 */
package com.galtatia.location

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.galtatia.analytics.Events
import com.galtatia.models.customer.Address
import com.galtatia.models.meta.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.address.util.AddressUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class AddressRepository @Inject constructor(
    @ApplicationContext
    context: Context,
    private val service: AddressService
) :
    AbsRepository(WeakReference(context)) {

    /**
     * Holds the last fetched list. Null means the meta code was neither 200 nor 429, and a 429
     * leaves the previous value in place.
     */
    private val mutableSavedAddresses = MutableLiveData<ArrayList<Address>?>()
    /**
     * Shared by add, update and delete. It carries the saved address after a successful add or
     * update, and null after any delete or after a failed add or update.
     */
    private val mutableAddress = MutableLiveData<Address?>()
    /**
     * Receives the whole Meta on a failed fetch and on a successful delete, so observers must
     * check its code to tell these cases apart.
     */
    val responseMeta = MutableLiveData<Meta?>()

    /**
     * Holds the meta message from the last call that set it. A successful fetch, add or update
     * leaves the old text in place.
     */
    var toast: String? = null
        private set


    /**
     * Switching to Dispatchers.IO lets callers start this from the main thread. The function
     * reports only through the fields above.
     */
    suspend fun fetchAddresses(outletId: Int, agentId: String?): Unit =
        withContext(Dispatchers.IO) {
            var json: String? = null
            try {
                service.getAddresses(SessionHelper.getHeaderMap(1), outletId, agentId)
                    .also { response ->
                        json = if (response.isSuccessful) {
                            // Both branches keep the body as text, so an error response also goes
                            // through the meta parsing below instead of being dropped.
                            response.body()?.toString()
                        } else {
                            response.errorBody()?.string()
                        }
                    }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "GET ${AddressService.ADDRESS}", json)
                return@withContext
            }

            try {
                // A missing body, or a payload that is not a JSON object, throws here and reaches
                // the final catch, which only logs.
                val jsonObject = JsonParser.parseString(json).asJsonObject

                with(Gson().fromJson(jsonObject["meta"], Meta::class.java)) {
                    // The branch follows the meta code inside the payload, not the HTTP status, so
                    // an error response whose meta says 200 still counts as success.
                    when (code) {
                        200 -> {
                            val token = object : TypeToken<ArrayList<Address>>() {}.getType()
                            gson.fromJson<ArrayList<Address>>(jsonObject["customer_addresses"], token).also {
                                // postValue is needed off the main thread. If several values are
                                // posted before the main thread runs, observers receive only the
                                // last one.
                                mutableSavedAddresses.postValue(it)
                                AddressUtils.setCustomerAddressesSync(context, it)
                            }
                        }
                        // A 429 meta code changes no state: no toast is set and nothing is posted.
                        429 -> {
                            // Do Nothing
                        }
                        else -> {
                            toast = message

                            // Null tells list observers that the fetch failed, and responseMeta
                            // then carries the code and the message.
                            mutableSavedAddresses.postValue(null)
                            responseMeta.postValue(this)
                        }
                    }
                }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "GET ${AddressService.ADDRESS}", json)
            }
        }

    /**
     * Follows the same request-then-parse shape as fetchAddresses. Success posts the address from
     * "customer_address", and failure posts null without touching responseMeta.
     */
    suspend fun addAddress(addressData: AddressData?): Unit =
        withContext(Dispatchers.IO) {
            var json: String? = null
            try {
                service.addAddress(SessionHelper.getHeaderMap(1), addressData)
                    .also { response ->
                        json = if (response.isSuccessful) {
                            response.body()?.toString()
                        } else {
                            response.errorBody()?.string()
                        }
                    }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "POST ${AddressService.ADDRESS}", json)
                return@withContext
            }

            try {
                val jsonObject = JsonParser.parseString(json).asJsonObject

                with(Gson().fromJson(jsonObject["meta"], Meta::class.java)) {
                    when (code) {
                        200 ->
                            gson.fromJson(jsonObject["customer_address"], Address::class.java)
                                .also { mutableAddress.postValue(it) }
                        429 -> {
                            // Do Nothing
                        }
                        else -> {
                            toast = message
                            mutableAddress.postValue(null)
                        }
                    }
                }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "POST ${AddressService.ADDRESS}", json)
            }
        }

    /**
     * The id is sent as the "id" query parameter and the new fields go in the body. Results land
     * on the same stream as addAddress.
     */
    suspend fun updateAddress(id: Int, address: AddressData?): Unit =
        withContext(Dispatchers.IO) {
            var json: String? = null
            try {
                service.updateAddress(SessionHelper.getHeaderMap(1), id, address)
                    .also { response ->
                        json = if (response.isSuccessful) {
                            response.body()?.toString()
                        } else {
                            response.errorBody()?.string()
                        }
                    }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "PUT ${AddressService.ADDRESS}", json)
                return@withContext
            }

            try {
                val jsonObject = JsonParser.parseString(json).asJsonObject

                with(Gson().fromJson(jsonObject["meta"], Meta::class.java)) {
                    when (code) {
                        200 ->
                            gson.fromJson(jsonObject["customer_address"], Address::class.java)
                                .also { mutableAddress.postValue(it) }
                        429 -> {
                            // Do Nothing
                        }
                        else -> {
                            toast = message
                            mutableAddress.postValue(null)
                        }
                    }
                }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "PUT ${AddressService.ADDRESS}", json)
            }
        }

    /**
     * Success posts null to the address stream, the same value a failure posts. Because
     * responseMeta is posted only on success, observers can use it to detect a completed delete.
     */
    suspend fun deleteAddress(id: Int): Unit =
        withContext(Dispatchers.IO) {
            var json: String? = null
            try {
                service.deleteAddress(SessionHelper.getHeaderMap(1), id)
                    .also { response ->
                        json = if (response.isSuccessful) {
                            response.body()?.toString()
                        } else {
                            response.errorBody()?.string()
                        }
                    }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "DELETE ${AddressService.ADDRESS}", json)
                return@withContext
            }

            try {
                val jsonObject = JsonParser.parseString(json).asJsonObject

                with(Gson().fromJson(jsonObject["meta"], Meta::class.java)) {
                    when (code) {
                        200 -> {
                            toast = message
                            mutableAddress.postValue(null)
                            responseMeta.postValue(this)
                        }
                        429 -> {
                            // Do Nothing
                        }
                        else -> {
                            toast = message
                            mutableAddress.postValue(null)
                        }
                    }
                }
            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, "DELETE ${AddressService.ADDRESS}", json)
            }
        }

    fun getSavedAddresses(): LiveData<ArrayList<Address>?> =
        mutableSavedAddresses

    fun getAddress(): LiveData<Address?> =
        mutableAddress
}
