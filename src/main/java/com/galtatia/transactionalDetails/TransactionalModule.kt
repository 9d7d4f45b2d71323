/*
 * Builds a TransactionalRepository backed by a TransactionalService obtained from
 * RequestHandler.create.
 */
package com.galtatia.transactionalDetails

import com.galtatia.session.RequestHandler
import javax.inject.Singleton

object TransactionalModule {

    @Singleton
    fun provideTransactionRepository(): TransactionalRepository =
        TransactionalRepository(RequestHandler.create(TransactionalService::class.java))

}
