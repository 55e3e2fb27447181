/*
 * Supplies creation extras for a view model request, taking them from the given producer when one
 * exists.
 */
package com.dortedex.net.ui.homePage.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The producer's result is non-null, so the lazy owner is resolved only when the producer is null;
 * an owner without default-factory support gets empty extras.
 */
class MainFragmentViewModelsDefault4(
    private val producer: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Falls back to the owner's default extras, then to empty extras
    override fun invoke() = producer?.invoke() ?: (viewModelLazy.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
