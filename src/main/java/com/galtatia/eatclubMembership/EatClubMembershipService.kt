/*
 * Declares the Retrofit GET call to memberships/branding, which sends the given headers and passes
 * the app id, three UTM values and the platform as query parameters.
 */
package com.galtatia.eatclubMembership

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import java.util.HashMap

interface EatClubMembershipService {

    @GET("memberships/branding")
    suspend fun getEatClubMembership(
        @HeaderMap headersMap: HashMap<String, String>,
        @Query(value="app_id") app_id: Int,
        @Query(value="utm_source") utm_source: String,
        @Query(value="utm_medium") utm_medium: String,
        @Query(value="utm_campaign") utm_campaign: String,
        @Query(value="platform") platform: String,
        ): EatClubMembershipResponse
}
