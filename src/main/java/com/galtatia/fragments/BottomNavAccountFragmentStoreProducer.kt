/*
 * Returns the ViewModelStore of the lazily resolved owner, so that ViewModels are kept in that
 * owner's store.
 */
package com.galtatia.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class BottomNavAccountFragmentStoreProducer(private val ownerDelegate:Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * The first call resolves the owner, and later calls reuse the same owner.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
