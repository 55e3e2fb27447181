/*
 * Picks creation extras for a view model: a non-null result from the given producer wins, then the
 * owner's default extras, and otherwise an empty set.
 */
package com.dortedex.net.features.entertainment.ui.control

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider1(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val invoke = extrasProducer?.invoke()
        if (invoke != null) {
            return invoke
        }

        // The lazy owner is resolved here, and only when the producer is missing or returned null.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val defaultViewModelCreationExtras = owner.defaultViewModelCreationExtras
            return defaultViewModelCreationExtras
        }

        // Owners without a default factory get CreationExtras.Empty rather than null.
        return CreationExtras.Empty
    }
}
