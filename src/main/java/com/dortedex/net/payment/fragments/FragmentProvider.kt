/*
 * A callback that always returns the fragment given at construction.
 */
package com.dortedex.net.payment.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
