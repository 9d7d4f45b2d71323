/*
 * Supplies one CatalogRepository to the singleton Hilt component. Its CatalogService is created
 * through RequestHandler.create with Constants.ENDPOINT_CATALOG_BASE_URL as a second argument,
 * unlike AddressModule, which passes only the interface.
 */
package com.galtatia.location

import android.content.Context
import com.galtatia.session.RequestHandler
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
    fun provideCatalogRepository(@ApplicationContext context: Context): CatalogRepository {
        return CatalogRepository(context, RequestHandler.create(
            CatalogService::class.java,
            Constants.ENDPOINT_CATALOG_BASE_URL
        ))
    }

}
