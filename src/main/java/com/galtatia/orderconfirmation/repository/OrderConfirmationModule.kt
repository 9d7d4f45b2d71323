/*
 * Builds the two order repositories, each over a service that ApiClient creates for its own base
 * URL. Status lookups go to the cart endpoint and cancellations to the general one.
 */
package com.galtatia.orderconfirmation.repository

import com.galtatia.apiclient.ApiClient
import com.galtatia.orderconfirmation.network.OrderCancellationService
import com.galtatia.orderconfirmation.network.OrderConfirmationService
import com.galtatia.util.Constants
import javax.inject.Singleton

object OrderConfirmationModule {

    @Singleton
    fun provideAsyncOrderProcessingRepository(): OrderConfirmationRepository {
        val apiClient = ApiClient.create(
            OrderConfirmationService::class.java,
            Constants.ENDPOINT_CART_BASE_URL
        )
        return OrderConfirmationRepository(apiClient)
    }

    @Singleton
    fun provideOrderCancellationRepository(): OrderCancellationRepository {
        // Uses the general base URL, the same one the cancellation repository puts in its failure
        // reports.
        val apiClient = ApiClient.create(
            OrderCancellationService::class.java,
            Constants.ENDPOINT_BASE_URL
        )
        return OrderCancellationRepository(apiClient)
    }
}
