/*
 * Returns the view-model store of a lazily resolved owner, which is created only when the store is
 * first requested.
 */
package com.dortedex.net.payment.fragments

import kotlin.Lazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreLambda(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.viewModelStore

    private val owner: ViewModelStoreOwner
        get() = lazy.value
}
