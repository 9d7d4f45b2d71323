/*
 * Provides the bottom strip repository to Hilt, backed by the BottomStripService that
 * ApiClient.create returns.
 */
package com.galtatia.bottomStripDetails

import com.galtatia.apiclient.ApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BottomStripModule {

    /**
     * Singleton scope gives every injection point one shared repository and its LiveData.
     */
    @Provides
    @Singleton
    fun provideBottomStripRepository() =
        BottomStripRepository(ApiClient.create(BottomStripService::class.java))
}
