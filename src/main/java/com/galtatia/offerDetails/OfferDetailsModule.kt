/*
 * Supplies an OfferDetailsRepository whose Retrofit service ApiClient builds for the cart base
 * URL, so offer requests go to that host.
 */
package com.galtatia.offerDetails

import android.content.Context
import com.galtatia.apiclient.ApiClient
import com.galtatia.util.Constants
import javax.inject.Singleton

object OfferDetailsModule
{
    @Singleton
    fun providePassInfoRepository(context: Context) : OfferDetailsRepository = OfferDetailsRepository(
        context,
        ApiClient.create(OfferDetailsService::class.java, Constants.ENDPOINT_CART_BASE_URL)
    )
}
