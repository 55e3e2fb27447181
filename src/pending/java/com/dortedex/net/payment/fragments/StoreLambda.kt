package com.dortedex.net.payment.fragments

import Wf.h_2
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreLambda(private val lazy: h_2<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.viewModelStore

    /**
     * A getter, not a stored field, so the owner is looked up again on every invoke.
     */
    private val owner: ViewModelStoreOwner
        get() = FragmentViewModelLazyKt.a(lazy)
}
