/*
 * Wires the profile-details repository to a service that ApiClient creates for the accounts base
 * URL; each call to the provider builds a new repository.
 */
package com.galtatia.profiledetails.repository

import com.galtatia.apiclient.ApiClient
import com.galtatia.profiledetails.network.ProfileDetailsService
import com.galtatia.util.Constants
import javax.inject.Singleton

internal object ProfileDetailsModule {
    @Singleton
    fun providesProfileDetailsService(): ProfileDetailsRepository {
        return ProfileDetailsRepository(
            ApiClient.create(
                ProfileDetailsService::class.java,
                Constants.ENDPOINT_ACCOUNTS_BASE_URL
            )
        )
    }
}
