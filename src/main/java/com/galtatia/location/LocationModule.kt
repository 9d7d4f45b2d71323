/*
 * Builds a LocationRepository around a LocationService created by RequestHandler.create and cast
 * to that interface.
 */
package com.galtatia.location

import android.content.Context
import com.galtatia.session.RequestHandler
import javax.inject.Singleton

object LocationModule {

    @Singleton
    fun provideLocationRepository(context: Context): LocationRepository {
        return LocationRepository(context, RequestHandler.create(LocationService::class.java) as LocationService)
    }
}
