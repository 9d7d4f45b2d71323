/*
 * Calls the customer address endpoints on the IO dispatcher and publishes the results through
 * LiveData. Each suspend method sends the session header map and turns the success or error body
 * into JSON text. It then branches on the code in the "meta" object, not on the HTTP status. A
 * fetch fills savedAddresses, add and update fill address, and delete clears it, while toast and
 * responseMeta carry server messages. Any exception is logged with a request label and the raw
 * response text.
 */
package com.galtatia.location.data

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.Events
import com.galtatia.location.AddressData
import com.galtatia.models.customer.Address
import com.galtatia.models.meta.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Singleton scope means every consumer observes the same LiveData, so one screen's fetch or delete
 * reaches all observers.
 */
@Singleton
class AddressRepository @Inject constructor(
    context: Context,
    private val service: AddressService
) : AbsRepository(WeakReference(context)) {
    /**
     * These getters return the private mutable holders on each read, which is why they can refer
     * to fields declared below them.
     */
    val savedAddresses: LiveData<ArrayList<Address>?> get() = savedAddressesData
    val address: LiveData<Address?> get() = addressData
    private val savedAddressesData = MutableLiveData<ArrayList<Address>?>()
    private val addressData = MutableLiveData<Address?>()
    /**
     * Holds the meta message from the latest non-429 failure or successful delete; a successful
     * fetch, add or update does not clear it, so it can still hold an older message.
     */
    var toast: String? = null
        private set
    /**
     * Gets the whole Meta only on a failed fetch or a successful delete, so observers can react to
     * cases that the address value alone cannot tell apart.
     */
    val responseMeta = MutableLiveData<Meta>()

    suspend fun fetchAddresses(outletId: Int, agentId: String?) {
        // Runs the call and parsing on the IO pool; results go out with postValue because setValue
        // may only be called on the main thread.
        withContext(Dispatchers.IO) {
            // Declared outside try so the catch block can log whatever body text was read; it
            // stays null if the request itself threw.
            var response: String? = null
            try {
                service.getAddresses(
                    SessionHelper.getHeaderMap(1),
                    outletId = outletId,
                    agentId = agentId
                ).run {
                    // Error responses are read too, because the meta object in the error body
                    // decides the branch below.
                    response = if (isSuccessful) {
                        body()?.toString()
                    } else {
                        errorBody()?.string()
                    }
                }
                JsonParser.parseString(response).asJsonObject.run {
                    Gson().fromJson(get("meta"), Meta::class.java).run {
                        // Example: meta code 200 stores the list, 429 leaves all state as it was,
                        // and any other code, such as 404, sets toast, posts null and posts the
                        // meta.
                        when (code) {
                            200 -> {
                                // The anonymous TypeToken subclass keeps the ArrayList<Address>
                                // type argument at runtime, so Gson builds Address items instead
                                // of generic maps.
                                val listType = object : TypeToken<ArrayList<Address>>() {}.type
                                val addresses: ArrayList<Address> = gson.fromJson(get("customer_addresses"), listType)
                                savedAddressesData.postValue(addresses)
                                AddressUtils.setCustomerAddressesSync(context, addresses)
                            }
                            429 -> {
                                // Rate limited: leave the current state untouched
                            }
                            else -> {
                                toast = message
                                savedAddressesData.postValue(null)
                                responseMeta.postValue(this)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON and network errors end up here, and in those cases savedAddresses
                // gets no new value.
                Events.apiExceptionHandling(e, "GET ${AddressService.ADDRESS}", response)
            }
        }
    }

    suspend fun addAddress(data: AddressData?) {
        withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                // Same flow as fetchAddresses: on meta 200 the address under "customer_address" is
                // posted, and on any other code except 429 address becomes null.
                service.addAddress(SessionHelper.getHeaderMap(1), data).run {
                    response = if (isSuccessful) {
                        body()?.toString()
                    } else {
                        errorBody()?.string()
                    }
                }
                JsonParser.parseString(response).asJsonObject.run {
                    Gson().fromJson(get("meta"), Meta::class.java).run {
                        when (code) {
                            200 -> {
                                gson.fromJson(get("customer_address"), Address::class.java)
                                    .run { addressData.postValue(this) }
                            }
                            429 -> {
                                // Rate limited: leave the current state untouched
                            }
                            else -> {
                                toast = message
                                addressData.postValue(null)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, "POST ${AddressService.ADDRESS}", response)
            }
        }
    }

    suspend fun updateAddress(addressId: Int, data: AddressData?) {
        withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                service.updateAddress(SessionHelper.getHeaderMap(1), addressId, data).run {
                    response = if (isSuccessful) {
                        body()?.toString()
                    } else {
                        errorBody()?.string()
                    }
                }
                JsonParser.parseString(response).asJsonObject.run {
                    Gson().fromJson(get("meta"), Meta::class.java).run {
                        when (code) {
                            200 -> {
                                gson.fromJson(get("customer_address"), Address::class.java)
                                    .run { addressData.postValue(this) }
                            }
                            429 -> {
                                // Rate limited: leave the current state untouched
                            }
                            else -> {
                                toast = message
                                addressData.postValue(null)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, "PUT ${AddressService.ADDRESS}", response)
            }
        }
    }

    suspend fun deleteAddress(addressId: Int) {
        withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                service.deleteAddress(SessionHelper.getHeaderMap(1), addressId).run {
                    response = if (isSuccessful) {
                        body()?.toString()
                    } else {
                        errorBody()?.string()
                    }
                }
                JsonParser.parseString(response).asJsonObject.run {
                    Gson().fromJson(get("meta"), Meta::class.java).run {
                        when (code) {
                            // Success and failure both post null to address, and only success also
                            // posts responseMeta, so observers tell the two apart by that.
                            200 -> {
                                toast = message
                                addressData.postValue(null)
                                responseMeta.postValue(this)
                            }
                            429 -> {
                                // Rate limited: leave the current state untouched
                            }
                            else -> {
                                toast = message
                                addressData.postValue(null)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, "DELETE ${AddressService.ADDRESS}", response)
            }
        }
    }
}
