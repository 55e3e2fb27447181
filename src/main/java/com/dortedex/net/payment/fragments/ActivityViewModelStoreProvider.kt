/*
 * Returns the host activity's view-model store when invoked; requireActivity throws if the
 * fragment is not attached.
 */
package com.dortedex.net.payment.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
