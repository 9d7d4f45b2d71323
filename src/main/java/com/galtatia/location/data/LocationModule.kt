/*
 * Hilt module that supplies one app-wide LocationRepository, built from the application context
 * and a LocationService created by ApiClient.
 */
package com.galtatia.location.data

import android.content.Context
import com.galtatia.apiclient.ApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocationModule {


    @Provides
    @Singleton
    fun provideLocationRepository(@ApplicationContext context: Context): LocationRepository {
        return LocationRepository(
            context,
            ApiClient.create(LocationService::class.java)
        )
    }


}
