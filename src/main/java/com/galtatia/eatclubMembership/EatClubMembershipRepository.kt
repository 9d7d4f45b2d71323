/*
 * Fetches membership branding data from the network and exposes the latest response as observable
 * LiveData. getMembershipDetails runs the service call on the IO dispatcher and posts the result,
 * while clearMembershipResponseData resets it to null until the next fetch.
 */
package com.galtatia.eatclubMembership

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtatia.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EatClubMembershipRepository(
    private val appContext: Context,
    private val eatClubMembershipService: EatClubMembershipService
) {

    private val mutableMembershipResponseLiveData = MutableLiveData<EatClubMembershipResponse?>()
    val membershipResponseLiveData: LiveData<EatClubMembershipResponse?>
        get() = mutableMembershipResponseLiveData

    fun clearMembershipResponseData() {
        // Sets the value at once rather than posting it, so this must be called on the main
        // thread.
        mutableMembershipResponseLiveData.value=null
    }

    suspend fun getMembershipDetails() {

        withContext(Dispatchers.IO) {
            val headersMap = Util.getHeaders(appContext)
            val APP_ID = 19
            val UTM_SOURCE = Util.getSpecificUtmParameter("utm_source")
            val UTM_MEDIUM = Util.getSpecificUtmParameter("utm_medium")
            val UTM_CAMPAIGN = Util.getSpecificUtmParameter("utm_campaign")
            val PLATFORM = "android"

            val apiResult = eatClubMembershipService.getEatClubMembership(
                headersMap,
                APP_ID,
                UTM_SOURCE,
                UTM_MEDIUM,
                UTM_CAMPAIGN,
                PLATFORM
            )
            // postValue is needed because this runs on an IO thread, and observers receive the
            // response later on the main thread.
            mutableMembershipResponseLiveData.postValue(apiResult)
        }
    }
}
