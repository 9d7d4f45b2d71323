/*
 * Builds the customer repository from a Context, a NetworkMonitor and a CustomerService client
 * that ApiClient creates with no explicit base URL, passing each of them as a named argument.
 */
package com.galtatia.modules

import android.content.Context

import com.galtatia.apiclient.ApiClient
import com.galtatia.network.NetworkMonitor
import com.galtatia.networkinterface.CustomerService
import com.galtatia.repositories.CustomerRepository

import javax.inject.Singleton

object CustomerModule {

    @Singleton
    fun provideCustomerRepository(context: Context, networkMonitor: NetworkMonitor): CustomerRepository {
        return CustomerRepository(
            context = context,
            service = ApiClient.create(CustomerService::class.java),
            networkMonitor = networkMonitor

        )
    }
}
