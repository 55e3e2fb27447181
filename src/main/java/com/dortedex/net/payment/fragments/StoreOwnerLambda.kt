/*
 * Produces a ViewModelStoreOwner by casting the producer's result, which throws for null or
 * non-owner values.
 */
package com.dortedex.net.payment.fragments

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerLambda(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
