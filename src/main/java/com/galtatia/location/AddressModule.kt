/*
 * Provides one application-wide AddressRepository through Hilt, built from the application context
 * and an AddressService obtained from RequestHandler.create, so every injection site shares the
 * same LiveData state.
 */
package com.galtatia.location

import android.content.Context
import com.galtatia.session.RequestHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AddressModule {

    @Singleton
    @Provides
    fun provideAddressRepository(@ApplicationContext context: Context): AddressRepository {
        return AddressRepository(context, RequestHandler.create(AddressService::class.java))
    }

}
