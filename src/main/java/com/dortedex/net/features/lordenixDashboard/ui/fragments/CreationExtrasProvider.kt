/*
 * Supplies CreationExtras for ViewModel creation, trying three sources in order: the explicit
 * producer, then the owner's default extras, then Empty.
 */
package com.dortedex.net.features.lordenixDashboard.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val explicitExtras = extrasProducer?.invoke()
        return explicitExtras ?: run {
            // Reading the lazy value here resolves the owner only when no producer exists or it
            // returned null. If the owner lacks a default factory, Empty is used.
            val owner = ownerDelegate.value
            owner.let { own ->
                (own as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
}
