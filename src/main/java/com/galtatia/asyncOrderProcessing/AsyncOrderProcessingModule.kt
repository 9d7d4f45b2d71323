/*
 * Builds the repository by creating the AsyncOrderService implementation through RequestHandler
 * and handing it to the repository's constructor.
 */
package com.galtatia.asyncOrderProcessing

import com.galtatia.session.RequestHandler
import javax.inject.Singleton

object AsyncOrderProcessingModule {

    @Singleton
    fun provideAsyncOrderProcessingRepository(): AsyncOrderProcessingRepository {
        val apiService = RequestHandler.create(AsyncOrderService::class.java)
        return AsyncOrderProcessingRepository(apiService)
    }
}
