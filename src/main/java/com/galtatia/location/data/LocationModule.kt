package com.galtatia.location.data

import android.content.Context
import com.galtatia.apiclient.ApiClient
import javax.inject.Singleton

object LocationModule {


    /**
     * Builds the repository around a Retrofit LocationService from ApiClient.
     */
    @Singleton
    fun provideLocationRepository(context: Context): LocationRepository {
        return LocationRepository(
            context,
            ApiClient.create(LocationService::class.java)
        )
    }


}
