/*
 * Resolves creation extras by first trying the explicit producer, then the lazily held owner's
 * default extras, and finally CreationExtras.Empty.
 */
package com.dortedex.net.payment.fragments

import kotlin.Lazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasLambda2(private val extrasProducer: (() -> CreationExtras)?, private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When no producer is set, the lazy owner is initialized here, and if it has no default
        // factory the result is CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
