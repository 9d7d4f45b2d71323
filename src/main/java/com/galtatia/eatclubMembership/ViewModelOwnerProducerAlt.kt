package com.galtatia.eatclubMembership

import androidx.lifecycle.ViewModelStoreOwner

/*
*Supplies the ViewModelStoreOwner from the given producer
*/

class ViewModelOwnerProducerAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invoke and never caches the owner it returns.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
