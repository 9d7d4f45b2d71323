/*
 * Hilt provides one MenuSearchRepository for the whole app, built with the application context, so
 * every view model that injects it shares the same recent-search map and preference writes.
 */
package com.galtatia.categoryAndMenu

import android.content.Context
import com.galtatia.categoryAndMenu.search.MenuSearchRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MenuSearchRepositoryModule {

    @Provides
    @Singleton
    fun provideMenuSearchRepository(
        @ApplicationContext context: Context
    ): MenuSearchRepository = MenuSearchRepository(context)
}
