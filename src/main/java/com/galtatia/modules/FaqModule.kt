/*
 * Builds the FAQ repository from a Context and a FaqService client that ApiClient creates with no
 * explicit base URL.
 */
package com.galtatia.modules

import android.content.Context

import com.galtatia.apiclient.ApiClient
import com.galtatia.networkinterface.FaqService
import com.galtatia.repositories.FaqRepository

import javax.inject.Singleton

object FaqModule {

    @Singleton
    fun provideFaqRepository(context: Context): FaqRepository {
        return FaqRepository(context, ApiClient.create(FaqService::class.java))
    }
}
