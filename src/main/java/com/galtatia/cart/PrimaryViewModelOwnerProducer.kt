/*
 * Wraps an owner-producing function as a class and returns whatever owner it yields.
 */
package com.galtatia.cart

import androidx.lifecycle.ViewModelStoreOwner

internal class PrimaryViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
