/*
 * Builds the CCT repository from the given Context and a CctService client, which ApiClient
 * creates against the catalog base URL; the provider is annotated @Singleton.
 */
package com.galtatia.modules

import android.content.Context

import com.galtatia.apiclient.ApiClient
import com.galtatia.networkinterface.CctService
import com.galtatia.repositories.CctRepository
import com.galtatia.util.Constants

import javax.inject.Singleton

object CctModule {

    @Singleton
    fun providePlacesApiRepository(context: Context): CctRepository {
        val service = ApiClient.create(CctService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)
        return CctRepository(context, service)
    }

}
