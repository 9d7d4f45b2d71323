/*
 * Hilt module that gives the whole app one CatalogRepository.
 */
package com.galtatia.location.data

import android.content.Context

import com.galtatia.apiclient.ApiClient
import com.galtatia.util.Constants

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CatalogModule {

    @Singleton
    @Provides
    fun provideCatalogRepository(
        @ApplicationContext context: Context
    ): CatalogRepository {

        // Unlike AddressModule, this passes Constants.ENDPOINT_CATALOG_BASE_URL to
        // ApiClient.create as a second argument when it builds the CatalogService.
        return CatalogRepository(
            context,
            ApiClient.create(
                CatalogService::class.java,
                Constants.ENDPOINT_CATALOG_BASE_URL
            )
        )
    }
}
