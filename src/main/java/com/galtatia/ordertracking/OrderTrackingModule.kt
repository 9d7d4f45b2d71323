/*
 * Builds the order tracking repository from a context and an ApiClient-created
 * OrderTrackingService.
 */
package com.galtatia.ordertracking

import android.content.Context
import com.galtatia.apiclient.ApiClient
import javax.inject.Singleton

object OrderTrackingModule {
    @Singleton
    fun provideOrderTrackingRepository(context: Context): OrderTrackingRepository {
        return OrderTrackingRepository(context, ApiClient.create(OrderTrackingService::class.java))
    }
}
