/*
 * Fetches the offers that apply to an outlet and spreads the result across preferences and
 * LiveData. getOfferDetails runs on the IO dispatcher inside the caller's coroutine. A meta code
 * of 200 caches the parsed response, the purchased passes and the customer pass details, and may
 * patch the saved outlet. Codes 900 and 429 only log an event, and any other code clears the
 * cached offer and pass details. The cached getters read back what the last successful fetch
 * stored.
 */
package com.galtatia.offerDetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.Pass
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.parser.ParseOutletData
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class OfferDetailsRepository @Inject constructor(private val context: Context, private val service: OfferDetailsService): AbsRepository(WeakReference(context))
{
    /**
     * Filled through postValue from the IO thread, so observers get it on the main thread. A null
     * value means the offers were reset.
     */
    private val offerResponseLiveData = MutableLiveData<PassInfoResponse?>()

    suspend fun getOfferDetails(sOutlet: SOutlet? = null)
    {
        withContext(Dispatchers.IO)
        {
            // Declared outside the try so the catch can log whatever response text was read before
            // a failure.
            var errorString:String?=null
            try
            {
                // An outlet passed in wins. Otherwise the outlet saved under PREF_SOUTLET is
                // decoded, and the result may be null.
                val selectedOutlet: SOutlet? = sOutlet ?: Gson().fromJson(AppSettings.getValue(context, "PREF_SOUTLET", ""), SOutlet::class.java)
                // Falls back to "1" both when the key is unset and when getValue returns null.
                val outletId: String = AppSettings.getValue(context, "PREF_OUTLET_ID", "1") ?: "1"
                val response= service.getOfferDetails(SessionHelper.getHeaderMap(), 19, outletId)
                if(response.isSuccessful)
                {
                    // Despite its name, errorString holds the body text on success too, so both
                    // branches feed the same parser below.
                    errorString=response.body()?.toString()
                }
                else
                {
                    errorString=response.errorBody()?.string()
                }
                // A null body leaves errorString null, so parsing throws and control lands in the
                // catch. A missing meta object makes metaData null, and reading its code throws
                // the same way.
                val data = JsonParser.parseString(errorString).asJsonObject
                val metaData = Gson().fromJson(data["meta"], Meta::class.java)
                when
                {
                    // Without an outlet passed or cached the offers still reach the screen,
                    // which then shows its no-location strip.
                    metaData.code == 200 -> setOfferData(selectedOutlet, data)
                    // These codes only raise an analytics event; the cached offer data stays as it
                    // was.
                    metaData.code == 900 || metaData.code == 429 -> Events.passDetails(metaData.code, metaData.message)
                    else -> resetOfferData()
                }
            }
            catch (e: Exception)
            {
                // Every failure is logged with the endpoint path and the raw text. Only
                // IOException is rethrown, so network errors reach the caller while parse failures
                // are swallowed here.
                Events.apiExceptionHandling(e, "offer_details/applicable_offer_details", errorString)
                if (e is IOException) throw e
            }
        }
    }

    /**
     * Persists first, then patches the outlet, then posts to observers, then updates the pass
     * caches.
     */
    private fun setOfferData(selectedOutlet: SOutlet?, offerDetails: JsonObject)
    {
        val mOfferDetails = Gson().fromJson(offerDetails, PassInfoResponse::class.java)
        AppSettings.setValue(context, "PREF_OFFER_DETAILS", Gson().toJson(mOfferDetails))
        // The outlet is patched with the offers and saved back only when one was passed in or
        // cached.
        if (selectedOutlet != null) {
            ParseOutletData.setOfferDetails(selectedOutlet, mOfferDetails)
            AppSettings.setValue(context, "PREF_SOUTLET", Gson().toJson(selectedOutlet))
        }
        offerResponseLiveData.postValue(mOfferDetails)
        setPurchasedPassData(mOfferDetails.purchasedPasses)
        setCustomerPassDetails(mOfferDetails.customerPassDetails)
    }

    private fun setPurchasedPassData(purchasedPasses: List<Pass>?)
    {
        // With at least one pass, the first pass's product_id becomes the in-cart pass id. A null
        // or empty list clears the stored list but leaves the earlier pass id as it was.
        if(!purchasedPasses.isNullOrEmpty())
        {
            SharedPrefs.setPurchasedPassList(context, "PREF_PURCHASED_PASS", purchasedPasses)
            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", purchasedPasses[0].product_id)
        }
        else
        {
            SharedPrefs.setPurchasedPassList<Pass>(context, "PREF_PURCHASED_PASS", null)
        }
    }

    private fun setCustomerPassDetails(customerPassDetails: CustomerPassDetails?)
    {
        // Null is stored as is, which clears the saved pass details.
        val mValue: String? = if(customerPassDetails != null) Gson().toJson(customerPassDetails) else null
        AppSettings.setValue(context, "PREF_PASS_DETAILS", mValue)
    }

    fun getOfferResponse(): LiveData<PassInfoResponse?>  = offerResponseLiveData

    /**
     * Clears the live data, the pass details and the cached offers, but not the purchased passes,
     * the pass id or the saved outlet.
     */
    fun resetOfferData()
    {
        offerResponseLiveData.postValue(null)
        setCustomerPassDetails(null)
        AppSettings.setValue(context, "PREF_OFFER_DETAILS", null)
    }

    fun getCachedCustomerPassDetails(): CustomerPassDetails?
    {
        val jsonData = AppSettings.getValue(context, "PREF_PASS_DETAILS", null)
        // Without saved JSON this returns null and skips Gson.
        return if(jsonData != null) Gson().fromJson(jsonData, CustomerPassDetails::class.java) else null
    }

    /**
     * Decodes the JSON that setOfferData stored, reading with an empty default when nothing is
     * saved.
     */
    fun getCachedOfferDetails(): PassInfoResponse? = Gson().fromJson(AppSettings.getValue(context, "PREF_OFFER_DETAILS", ""), PassInfoResponse::class.java)
}
