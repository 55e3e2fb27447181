/*
 * Returns the host activity's view-model store, so view models obtained through it are
 * activity-scoped.
 */
package com.dortedex.net.payment.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreOwnerLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
