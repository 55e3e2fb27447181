/*
 * Supplies the hosting activity's default ViewModel factory on each call, so ViewModels resolved
 * through it use activity-level creation.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
