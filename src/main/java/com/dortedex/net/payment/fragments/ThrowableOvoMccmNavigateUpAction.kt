package com.dortedex.net.payment.fragments

import androidx.navigation.fragment.NavHostFragment

internal class ThrowableOvoMccmNavigateUpAction(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = navigateUp()

    fun navigateUp() {
        // NavHostFragment.findNavController is resolved from the fragment anew each time this runs.
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
