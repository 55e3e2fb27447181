/*
 * Inflates the DialogLoadingOvoBinding view binding and also exposes it as a three-argument
 * function, so it can be passed wherever an inflater function is expected.
 */
package com.dortedex.net.payment.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.DialogLoadingOvoBinding
import kotlin.jvm.functions.Function3

internal object DialogLoadingOvoBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogLoadingOvoBinding> {
    fun inflate4(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLoadingOvoBinding {
        return DialogLoadingOvoBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * invoke only forwards its three arguments to inflate4 in the same order, so both entry points
     * give the same binding.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLoadingOvoBinding {
        return inflate4(inflater, parent, attachToParent)
    }
}
