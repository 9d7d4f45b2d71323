package com.galtatia.launcher.data

import com.galtatia.apiclient.ExternalApiClient
import javax.inject.Singleton

object SplashModule {
    /**
     * The link service's host; the system property galtatia.link_base_url points it elsewhere
     * (runs and tests: the backend stand-in on this machine).
     */
    private val BASE_URL = System.getProperty("galtatia.link_base_url", "https://api.dub.co/")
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
