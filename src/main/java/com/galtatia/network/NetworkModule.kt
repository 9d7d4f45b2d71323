/*
 * Hilt module installed in SingletonComponent, so its singleton binding lasts as long as the app
 * process. The provider receives the application context, never an Activity's.
 */
package com.galtatia.network

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * One monitor per app, so every screen reads the same connectivity state.
     */
    @Provides
    @Singleton
    fun provideNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor = NetworkMonitor(context)
}
