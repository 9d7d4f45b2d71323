/*
 * Builds the pass-info repository from the context and a PassInfoService that RequestHandler
 * creates for the cart base URL.
 */
package com.galtatia.passDetails

import android.content.Context
import com.galtatia.session.RequestHandler
import com.galtatia.util.Constants
import javax.inject.Singleton

object PassInfoModule {

    @Singleton
    fun providePassInfoRepository(context: Context): PassInfoRepository {
        return PassInfoRepository(
            context, RequestHandler.create(
                PassInfoService::class.java,
                Constants.ENDPOINT_CART_BASE_URL
            )
        )
    }
}
