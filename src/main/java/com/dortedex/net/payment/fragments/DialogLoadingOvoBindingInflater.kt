package com.dortedex.net.payment.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.DialogLoadingOvoBinding
import kotlin.jvm.functions.Function3

/**
 * Function reference of arity 3 to DialogLoadingOvoBinding.inflate. The name and JVM signature
 * strings name that static method, so they must keep matching it.
 */
internal object DialogLoadingOvoBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogLoadingOvoBinding> {
    fun inflate4(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): DialogLoadingOvoBinding {
        return DialogLoadingOvoBinding.inflate(p0, p1, p2)
    }

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DialogLoadingOvoBinding {
        return inflate4(p1, p2, p3)
    }
}
