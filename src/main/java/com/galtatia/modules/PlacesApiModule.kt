/*
 * Builds the Places API repository from a Context and a PlacesApiService client that ApiClient
 * creates with no explicit base URL.
 */
package com.galtatia.modules

import android.content.Context

import com.galtatia.apiclient.ApiClient
import com.galtatia.networkinterface.PlacesApiService
import com.galtatia.repositories.PlacesApiRepository

import javax.inject.Singleton

object PlacesApiModule {

    @Singleton
    fun providePlacesApiRepository(context: Context): PlacesApiRepository {
        return PlacesApiRepository(context, ApiClient.create(PlacesApiService::class.java))
    }
}
