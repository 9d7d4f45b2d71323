/*
 * Provides a single application-wide CartRepository for Hilt. It is assembled from the singleton
 * remote and local cart sources that CartHiltModule provides, plus the application context.
 */
package com.galtatia.cart

import android.content.Context
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CartRepositoryModule {

    @Singleton
    @Provides
    fun provideCartRepository(
        remoteCartDataSource: CartRemoteSource,
        localCartDataSource: CartLocalSource,
        @ApplicationContext context: Context
    ): CartRepository {
        return CartRepository(remoteCartDataSource, localCartDataSource, context)
    }

}
