/*
 * Provides one CreditsRepository, built from the given context and a CreditsService client created
 * against the cart base URL.
 */
package com.galtatia.credits

import android.content.Context

import com.galtatia.apiclient.ApiClient
import com.galtatia.util.Constants

import javax.inject.Singleton

object CreditsModule {

    @Singleton
    fun provideCreditsRepository(
        context: Context
    ) = CreditsRepository(
        context,
        ApiClient.create(
            CreditsService::class.java,
            Constants.ENDPOINT_CART_BASE_URL
        )
    )
}
