/*
 * Hilt module that supplies one shared FaqRepository for the whole application-wide singleton
 * component.
 */
package com.galtatia.faq.repository

import com.galtatia.apiclient.ApiClient
import com.galtatia.faq.network.FaqApiService
import com.galtatia.ordertracking.OrderTrackingService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FaqRepositoryModule {

    /**
     * Builds the repository directly from services made by ApiClient.create, so this binding is
     * used instead of FaqRepository's injected constructor.
     */
    @Provides
    @Singleton
    fun provideFaqRepository(): FaqRepository =
        FaqRepository(
            ApiClient.create(FaqApiService::class.java),
            ApiClient.create(OrderTrackingService::class.java)
        )

}
