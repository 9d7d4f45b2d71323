/*
 * Builds a CouponsRepository over a CouponsApiService from ApiClient.create. Each call constructs
 * a new repository.
 */
package com.galtatia.coupons.repository

import com.galtatia.apiclient.ApiClient
import com.galtatia.coupons.network.CouponsApiService
import javax.inject.Singleton

object CouponsRepositoryModule {
    @Singleton
    fun provideCouponRepository(): CouponsRepository {
        val couponsApiService = ApiClient.create(CouponsApiService::class.java)
        return CouponsRepository(couponsApiService)
    }
}
