/*
 * Builds a PaymentRepository from the given context and a PaymentService instance created through
 * ApiClient.
 */
package com.galtatia.payment

import android.content.Context
import com.galtatia.apiclient.ApiClient
import javax.inject.Singleton

object PaymentModule {

    @Singleton
    fun providePaymentRepository(context: Context): PaymentRepository {
        val apiService = ApiClient.create(PaymentService::class.java)
        return PaymentRepository(context, apiService)
    }
}
