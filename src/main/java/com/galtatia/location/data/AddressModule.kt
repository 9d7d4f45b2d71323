/*
 * Hilt module that gives the whole app one AddressRepository, built from the application context
 * and an AddressService implementation created through ApiClient.create.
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
object AddressModule {

    @Singleton
    @Provides
    fun provideAddressRepository(
        @ApplicationContext context: Context
    ): AddressRepository {

        return AddressRepository(
            context,
            ApiClient.create(AddressService::class.java)
        )
    }
}
