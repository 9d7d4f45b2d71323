/*
 * Gives the whole app one RefundsRepository, built from the application context and a
 * RefundsService client that points at the cart base URL.
 */
package com.galtatia.refunds

import android.content.Context
import com.galtatia.apiclient.ApiClient
import com.galtatia.util.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RefundsModule {

    @Provides
    @Singleton
    fun provideRefundsRepository(@ApplicationContext context: Context): RefundsRepository {
        return RefundsRepository(context, ApiClient.create(RefundsService::class.java, Constants.ENDPOINT_CART_BASE_URL))
    }
}
