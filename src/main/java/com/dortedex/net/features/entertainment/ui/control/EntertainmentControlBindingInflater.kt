/*
 * Wraps the view binding's static inflate call as a three-argument function object, so code that
 * expects a function from inflater, optional parent and attach flag to a binding can create the
 * entertainment control binding.
 */
package com.dortedex.net.features.entertainment.ui.control

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.EntertainmentControlBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the view binding's three-argument inflate method.
 */
internal object EntertainmentControlBindingInflater : FunctionReferenceImpl(
    3,
    EntertainmentControlBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dortedex/net/databinding/FragmentEntertainmentControlBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Passes all three arguments straight through; the attach flag decides whether the inflated
     * root is also added to the parent group.
     */
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): EntertainmentControlBinding {
        return EntertainmentControlBinding.inflate(inflater, group, attachToParent)
    }
}
