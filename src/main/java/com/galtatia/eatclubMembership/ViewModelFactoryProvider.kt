/*
 * Chooses the ViewModelProvider.Factory for a ViewModel, preferring the owner's own factory over
 * the fragment's.
 */
package com.galtatia.eatclubMembership

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/*
*Uses the owner's default factory, else the fragment's default factory
*/
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the owner on first use. An owner without
        // HasDefaultViewModelProviderFactory makes the fragment's factory the result.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
