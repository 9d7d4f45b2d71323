/*
 * Builds the repository from a Context and a service instance created by ApiClient, with the
 * method marked @Singleton.
 */
package com.galtatia.eatclubMembership

import android.content.Context
import com.galtatia.apiclient.ApiClient
import javax.inject.Singleton

object EatClubMembershipRepositoryModule {

    @Singleton
    fun provideEatClubMembershipRepository(context: Context): EatClubMembershipRepository {
        return EatClubMembershipRepository(
            context,
            ApiClient.create(EatClubMembershipService::class.java)
        )
    }
}
