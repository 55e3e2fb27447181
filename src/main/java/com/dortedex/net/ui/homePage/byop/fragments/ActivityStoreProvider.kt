/*
 * Yields the hosting activity's ViewModelStore at call time, so ViewModels kept there are scoped
 * to the activity.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment : Fragment) : Function0<ViewModelStore>
{
    override fun invoke() : ViewModelStore = fragment.requireActivity().viewModelStore
}
