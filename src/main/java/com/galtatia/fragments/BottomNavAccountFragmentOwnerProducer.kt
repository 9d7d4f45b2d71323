/*
 * Produces the ViewModelStoreOwner by calling ownerProducer and casting its result.
 */
package com.galtatia.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BottomNavAccountFragmentOwnerProducer(private val ownerProducer: ()->Any?) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    /**
     * The cast throws if the result is null or is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
