/*
 * Fetches landing PSLA details on the IO dispatcher and publishes the parsed result through
 * LiveData, so observers get the data instead of a return value.
 */
package com.galtatia.psla

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.session.SessionHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class PslaRepository @Inject constructor(private val service: PslaService) {

    /**
     * Holds the latest response. postValue is used because writes come from the IO thread.
     */
    val landingPslaDetailsLiveData = MutableLiveData<LandingPslaResponse>()

	suspend fun getLandingPslaDetails(lat : String, lon: String, serviceType : String, outletId : String){
       return withContext(Dispatchers.IO){
           var response: String? = null
           try {
               val apiRes = service.getLandingPslaDetails(
                   SessionHelper.getHeaderMap(4),
                   lat = lat,
                   lon = lon,
                   serviceType = serviceType,
                   outletId = outletId
               )
               // Success and error bodies are both turned into text and parsed the same way, so an
               // error body shaped like LandingPslaResponse is published just like a success.
               if (apiRes.isSuccessful){
                    response =  apiRes.body()?.toString()
               }else{
                   response = apiRes.errorBody()?.string()
               }
               val jsonObject = JsonParser.parseString(response).asJsonObject
               val pslaData = Gson().fromJson(
                   jsonObject.toString(),
                   LandingPslaResponse::class.java
               )
               // A 429 meta code returns without posting, so observers keep the previous value.
               if (pslaData?.meta?.code == 429) {
                   return@withContext
               }
               landingPslaDetailsLiveData.postValue(pslaData)

           } catch (exception: Exception) {
                // Any failure, including a missing or unparseable body, goes here with the
                // endpoint path and the raw text; the block passed along posts null.
                Events.apiExceptionHandling(exception, PslaService.LANDING_PSLA_DETAILS, response) {
                    landingPslaDetailsLiveData.postValue(null)
                }
           }
        }
    }
}
