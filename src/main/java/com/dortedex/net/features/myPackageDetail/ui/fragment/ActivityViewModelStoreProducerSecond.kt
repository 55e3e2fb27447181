/*
 * Gives the host activity's ViewModelStore, so ViewModels fetched with it outlive the fragment.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducerSecond(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Looked up at invocation, so the fragment must already be attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
