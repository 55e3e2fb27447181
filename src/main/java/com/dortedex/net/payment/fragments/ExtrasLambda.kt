/*
 * Resolves creation extras in order: the explicit producer's result, then the lazily held owner's
 * default extras if it offers them, else CreationExtras.Empty.
 */
package com.dortedex.net.payment.fragments

import kotlin.Lazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasLambda(private val extrasProducer: (() -> CreationExtras)?, private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading lazy.value initializes the owner on first use, and an owner that is not
        // HasDefaultViewModelProviderFactory yields Empty.
        return extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
