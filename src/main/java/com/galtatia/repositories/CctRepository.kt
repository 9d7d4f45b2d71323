/*
 * Fetches banners of the requested types on the IO dispatcher and publishes them into three
 * LiveData streams, one per known banner type. The reply text, whether success or error body, is
 * parsed into a BannerApiResponse. A meta code of 200 posts each requested type's list, any other
 * code clears all three streams, and exceptions are reported through Events. Callers observe the
 * read-only getters, and the streams change only inside getBannersBasedOnType.
 */
package com.galtatia.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.BannerApiResponse
import com.galtatia.models.Banners
import com.galtatia.models.CctBanner
import com.galtatia.networkinterface.CctService
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CctRepository @Inject constructor(context: Context, private val service: CctService) :
    AbsRepository(WeakReference(context)) {

    /**
     * Each stream holds the last list posted for one banner type, or null after a reply whose meta
     * code is not 200.
     */
    private val landingFeatureBanners = MutableLiveData<List<CctBanner>>()
    private val pipBanners = MutableLiveData<List<CctBanner>>()
    private val categoryBanners = MutableLiveData<List<CctBanner>>()

    suspend fun getBannersBasedOnType(
        bannerTypes: List<String>,
        appId: Int,
        brandId: Int,
        agentId: String,
        lat: String,
        lng: String,
        outletId: String,
        serviceType: String,
    ) {
        // Values are published with postValue below because this block runs off the main thread.
        withContext(Dispatchers.IO) {
            var response: String?
            try {
                val res = service.getBannersBasedOnType(
                    gson.toJson(bannerTypes),
                    true,
                    appId,
                    brandId,
                    agentId,
                    lat,
                    lng,
                    outletId,
                    serviceType
                )
                // An error body is parsed the same way, so a non-200 meta code inside it clears
                // all streams.
                response = if (res.isSuccessful) res.body()?.toString()
                else res.errorBody()?.string()
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, "catalog/v1/banners", null)
                // A failed call leaves every stream with its previous value.
                return@withContext
            }

            try {
                val jObject = JsonParser.parseString(response).asJsonObject
                val result = Gson().fromJson(jObject, BannerApiResponse::class.java)
                if (result.meta?.code == 200) {
                    setData(result.banners, bannerTypes)
                } else resetData()
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, "catalog/v1/banners", response)
            }
        }
    }

    /**
     * Only requested types are posted, unknown type strings are skipped, and null banners post
     * nothing; for example types [pip, foo] update only pipBanners.
     */
    private fun setData(banners: Banners?, types: List<String>) {
        banners?.let {
            for (bannerType in types) {
                when (bannerType) {
                    "pip" -> pipBanners.postValue(it.pip)
                    "landing_feature" -> landingFeatureBanners.postValue(it.landing_feature)
                    "membership_category_strip" -> categoryBanners.postValue(it.membership_category_strip)
                }
            }
        }
    }

    private fun resetData() {
        landingFeatureBanners.postValue(null)
        pipBanners.postValue(null)
        categoryBanners.postValue(null)
    }

    fun getLandingFeaturesBannersLiveData(): LiveData<List<CctBanner>> {
        return landingFeatureBanners
    }

    fun getPipBannersLiveData(): LiveData<List<CctBanner>> {
        return pipBanners
    }

    fun getCategoryBannersLiveData(): LiveData<List<CctBanner>> {
        return categoryBanners
    }

}
