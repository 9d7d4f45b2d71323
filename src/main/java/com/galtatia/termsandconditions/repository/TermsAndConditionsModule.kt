/*
 * Builds a TermsAndConditionsRepository whose service is the FaqService implementation that
 * ApiClient.create returns for that interface.
 */
package com.galtatia.termsandconditions.repository

import com.galtatia.apiclient.ApiClient
import com.galtatia.networkinterface.FaqService

import javax.inject.Singleton

object TermsAndConditionsModule {

    @Singleton
    fun provideFaqApi(): TermsAndConditionsRepository {
        return TermsAndConditionsRepository(
            ApiClient.create(
                FaqService::class.java
            )
        )
    }
}
