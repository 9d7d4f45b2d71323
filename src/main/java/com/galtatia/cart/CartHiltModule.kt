/*
 * Supplies Hilt's application-wide component with one cart database, one local cart source and one
 * remote cart source. The local source asks Hilt for a CartDatabase, so it receives the single
 * instance built by provideCartDataBase. The remote source wraps a CartService implementation that
 * ApiClient builds for the cart base URL.
 */
package com.galtatia.cart

import android.content.Context
import androidx.room.Room
import com.galtatia.apiclient.ApiClient
import com.galtatia.cart.database.CartDatabase
import com.galtatia.cart.datasource.CartLocalSource
import com.galtatia.cart.datasource.CartRemoteSource
import com.galtatia.util.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CartHiltModule {

    @Singleton
    @Provides
    fun provideCartRemoteDataSource(@ApplicationContext context: Context): CartRemoteSource {
        return CartRemoteSource(ApiClient.create(CartService::class.java, Constants.ENDPOINT_CART_BASE_URL), context)
    }

    @Singleton
    @Provides
    fun provideCartLocalDataSource(database: CartDatabase): CartLocalSource {
        return CartLocalSource(database.cartDao())
    }

    @Singleton
    @Provides
    fun provideCartDataBase(@ApplicationContext context: Context): CartDatabase {
        // Uses the application context so the singleton database never holds an Activity; renaming
        // "Cart.db" would open a separate, empty database file.
        return Room.databaseBuilder(
            context.applicationContext,
            CartDatabase::class.java, "Cart.db"
        ).build()
    }

}
