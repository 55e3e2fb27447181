/*
 * Supplies view-model creation extras on demand: the wrapped function's result when it exists and
 * is non-null, otherwise the host activity's default extras.
 */
package com.dortedex.net.payment.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(private val function: Function0<CreationExtras?>?, private val fragment: Fragment) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): CreationExtras = function?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
