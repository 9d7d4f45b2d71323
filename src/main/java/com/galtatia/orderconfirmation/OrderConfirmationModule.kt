/*
 * Creates an OrderConfirmationService through ApiClient and wraps it in a new
 * OrderConfirmationRepository for order status and cancellation calls.
 */
package com.galtatia.orderconfirmation

import com.galtatia.apiclient.ApiClient
import javax.inject.Singleton

object OrderConfirmationModule {

    @Singleton
    fun provideAsyncOrderProcessingRepository(): OrderConfirmationRepository {
        val asyncProcessingService = ApiClient.create(OrderConfirmationService::class.java)
        return OrderConfirmationRepository(asyncProcessingService)
    }

}
