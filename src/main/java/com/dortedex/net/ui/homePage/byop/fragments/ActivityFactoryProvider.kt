/*
 * Yields the hosting activity's default ViewModel factory, looked up on each call, so the fragment
 * must be attached by then.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment : Fragment) : Function0<ViewModelProvider.Factory>
{
    override fun invoke() : ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
