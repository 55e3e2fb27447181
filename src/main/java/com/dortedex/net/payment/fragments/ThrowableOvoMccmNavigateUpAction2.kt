/*
 * A callback that pops the back stack of the fragment's navigation controller when invoked.
 */
package com.dortedex.net.payment.fragments

import androidx.navigation.fragment.NavHostFragment

internal class ThrowableOvoMccmNavigateUpAction2(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = navigateUp()

    fun navigateUp() {
        // findNavController throws if the fragment has no navigation controller.
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
