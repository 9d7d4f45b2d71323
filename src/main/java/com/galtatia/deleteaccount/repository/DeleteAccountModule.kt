/*
 * Builds the account deletion repository by creating the Retrofit service against the accounts
 * base URL and handing it to the repository.
 */
package com.galtatia.deleteaccount.repository

import com.galtatia.apiclient.ApiClient
import com.galtatia.deleteaccount.network.DeleteAccountService
import com.galtatia.util.Constants
import javax.inject.Singleton

object DeleteAccountModule {

    @Singleton
    fun provideDeleteAccountApi(): DeleteAccountRepository {
        val client = ApiClient
        val baseUrl = Constants.ENDPOINT_ACCOUNTS_BASE_URL
        val deleteAccountService = client.create(DeleteAccountService::class.java, baseUrl)
        // Each call constructs a new repository instance.
        return DeleteAccountRepository(deleteAccountService)
    }
}
