/*
 * Returns the fragment it was built with, unchanged, on every invocation.
 */
package com.dortedex.net.payment.fragments

import androidx.fragment.app.Fragment

class FragmentOwnerLambda2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
