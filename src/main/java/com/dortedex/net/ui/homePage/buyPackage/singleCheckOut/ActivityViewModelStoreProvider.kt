/*
 * Returns the hosting activity's ViewModelStore when invoked, which lets a fragment share
 * ViewModels with its activity.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
