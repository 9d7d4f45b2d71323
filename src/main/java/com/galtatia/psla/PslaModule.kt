/*
 * Hilt module that builds one app-wide PslaRepository, creating its PslaService through ApiClient
 * with the PSLA base URL.
 */
package com.galtatia.psla

import com.galtatia.apiclient.ApiClient
import com.galtatia.util.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PslaModule {
    @Provides
    @Singleton
    fun providePslaRepository(): PslaRepository {
        val apiService = ApiClient.create(PslaService::class.java, Constants.ENDPOINT_PSLA_BASE_URL)
        return PslaRepository(apiService)
    }
}
