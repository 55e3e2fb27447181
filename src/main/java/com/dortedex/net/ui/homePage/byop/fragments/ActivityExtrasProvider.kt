/*
 * Supplies ViewModel creation extras, preferring a non-null result from the optional function and
 * otherwise using the hosting activity's defaults.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(private val function : Function0<CreationExtras?>?, private val fragment : Fragment) : Function0<CreationExtras>
{
    override fun invoke() : CreationExtras
    {
        val extras = function?.invoke()
        if (extras != null)
        {
            return extras
        }
        // Throws if the fragment is not attached to an activity at call time.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
