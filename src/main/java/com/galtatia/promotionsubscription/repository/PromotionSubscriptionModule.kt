/*
 * Gives Hilt's app-wide singleton component a provider that builds the subscription service via
 * ApiClient.create and returns it wrapped in a PromotionSubscriptionRepository.
 */
package com.galtatia.promotionsubscription.repository

import com.galtatia.apiclient.ApiClient
import com.galtatia.promotionsubscription.network.PromotionSubscriptionService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PromotionSubscriptionModule {
    /**
     * Singleton scope means every injection point shares this one repository.
     */
    @Singleton
    @Provides
    fun providesPromotionSubscriptionService() = PromotionSubscriptionRepository(
        ApiClient.create(
            PromotionSubscriptionService::class.java
        )
    )
}
