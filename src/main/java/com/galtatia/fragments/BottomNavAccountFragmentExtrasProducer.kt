/*
 * Supplies the CreationExtras used to build a ViewModel by trying three sources in turn: the
 * caller's producer, then the owner's default extras, then an empty set.
 */
package com.galtatia.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class BottomNavAccountFragmentExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?,private val ownerDelegate: Lazy<ViewModelStoreOwner>):Lambda<CreationExtras>(0),() -> CreationExtras{
    /**
     * The owner is resolved only when extrasProducer is null or returns null, and an owner that is
     * not a HasDefaultViewModelProviderFactory falls through to CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
