/*
 * Each call runs the producer and returns its owner's ViewModelStore; a producer result that is
 * not a ViewModelStoreOwner makes the cast throw.
 */
package com.dortedex.net.payment.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
