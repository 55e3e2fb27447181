package com.dortedex.net.payment.fragments

import Wf.h_2
import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import j1.a_2

class ExtrasLambda(private val extrasProducer: (() -> a_2)?, private val lazy: h_2<ViewModelStoreOwner>) : () -> a_2 {
    override fun invoke(): a_2 {
        // Caller-supplied extras come first, then the owner's defaults if it has a default
        // factory, else a fixed fallback.
        return extrasProducer?.invoke() ?: (FragmentViewModelLazyKt.a(lazy) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.a_3.b
    }
}
