/*
 * Supplies ViewModel creation extras for a lazily resolved owner, preferring a non-null result
 * from the optional function.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProvider(private val function : Function0<CreationExtras?>?, private val lazy : Lazy<ViewModelStoreOwner>) : Function0<CreationExtras>
{
    override fun invoke() : CreationExtras
    {
        val extras = function?.invoke()
        if (extras != null)
        {
            return extras
        }
        // Reading the lazy value resolves the owner on first use; an owner that is not a
        // HasDefaultViewModelProviderFactory gets CreationExtras.Empty.
        val hasDefaultViewModelProviderFactory = lazy.value
        val hasDefaultViewModelProviderFactory_ = hasDefaultViewModelProviderFactory as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory_?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
