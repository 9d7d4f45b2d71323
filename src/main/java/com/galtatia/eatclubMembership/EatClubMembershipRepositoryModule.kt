package com.galtatia.eatclubMembership

import android.content.Context
import com.galtatia.util.RetrofitUtil
import javax.inject.Singleton

object EatClubMembershipRepositoryModule {

    /**
     * The function returns a new repository each time it is called, so any sharing depends on how
     * the injection setup applies this annotation.
     */
    @Singleton
    fun provideEatClubMembershipRepository(context: Context): EatClubMembershipRepository {
        return EatClubMembershipRepository(
            context,
            RetrofitUtil.create(EatClubMembershipService::class.java)
        )
    }
}
