package com.dortedex.net.payment.fragments

import Wf.h_2
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreLambda2(private val lazy: h_2<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.viewModelStore

    /**
     * Recomputed per access, so no owner reference is kept between calls.
     */
    private val owner: ViewModelStoreOwner
        get() = FragmentViewModelLazyKt.a(lazy)
}
