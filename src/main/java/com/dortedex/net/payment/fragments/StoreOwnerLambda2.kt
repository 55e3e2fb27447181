/*
 * Casts the producer's result to ViewModelStoreOwner on each call, which throws if the result is
 * null or no owner.
 */
package com.dortedex.net.payment.fragments

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerLambda2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
