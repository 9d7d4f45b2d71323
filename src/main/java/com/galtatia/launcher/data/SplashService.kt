/*
 * Retrofit POST to track/open. Because it returns the body type directly, non-2xx replies throw
 * HttpException.
 */
package com.galtatia.launcher.data

import com.galtatia.launcher.models.DubTrackRequest
import com.galtatia.launcher.models.DubTrackSuccess
import retrofit2.http.Body
import retrofit2.http.POST

interface SplashService {

    @POST("track/open")
    suspend fun trackOpen(
        @Body request: DubTrackRequest,
    ) : DubTrackSuccess

}
