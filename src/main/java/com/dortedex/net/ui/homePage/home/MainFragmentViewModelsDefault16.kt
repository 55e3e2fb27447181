/*
 * Returns the fragment captured at construction each time it is invoked.
 */
package com.dortedex.net.ui.homePage.home

import androidx.fragment.app.Fragment

class MainFragmentViewModelsDefault16(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
