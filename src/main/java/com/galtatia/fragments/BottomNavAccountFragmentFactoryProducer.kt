/*
 * Chooses the ViewModelProvider.Factory for a ViewModel. It uses the owner's default factory when
 * the owner offers one, and otherwise falls back to the given fragment's default factory.
 */
package com.galtatia.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class BottomNavAccountFragmentFactoryProducer(private val fragment:Fragment,private val ownerDelegate: Lazy<ViewModelStoreOwner>):Lambda<ViewModelProvider.Factory>(0),() -> ViewModelProvider.Factory{
    /**
     * Reading ownerDelegate.value here resolves the lazy owner if it has not been resolved yet.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
