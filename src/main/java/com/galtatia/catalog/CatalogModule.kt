/*
 * Gives Hilt one app-wide CatalogRepository, built on a CatalogService that ApiClient creates for
 * the catalog base URL.
 */
package com.galtatia.catalog

import android.content.Context
import com.galtatia.apiclient.ApiClient
import com.galtatia.util.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CatalogModule {

    /**
     * Singleton scope means every injection shares this one repository.
     */
    @Singleton
    @Provides
    fun providesCatalogRepository(context: Context) =
        CatalogRepository(context, ApiClient.create(CatalogService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL))
}
