package com.galtatia.launcher.data

import com.galtatia.apiclient.ExternalApiClient
import javax.inject.Singleton

object SplashModule {
    private const val BASE_URL = "https://api.dub.co/"
    /**
     * Three seconds; the timeout message in SplashRepository repeats this figure, so change both
     * together.
     */
    private const val TIMEOUT_MILLISECOND = 3000L

    @Singleton
    fun provideDubTrackingApi(): SplashService {
        return ExternalApiClient.create(
            SplashService::class.java,
            BASE_URL,
            TIMEOUT_MILLISECOND
        )
    }
}
