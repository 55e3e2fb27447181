/*
 * Returns the view-model store of a lazily held owner, which is initialized on the first
 * invocation.
 */
package com.dortedex.net.payment.fragments

import kotlin.Lazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreLambda2(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.viewModelStore

    private val owner: ViewModelStoreOwner
        get() = lazy.value
}
