/*
 * Returns the host activity's ViewModelStore, so ViewModels fetched through it are scoped to the
 * activity.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Resolved on each call, so it needs an attached fragment.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
