package com.dortedex.net.payment.fragments

import androidx.navigation.fragment.NavHostFragment

internal class ThrowableOvoNavigateUpAction(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = navigateUp()

    fun navigateUp() {
        // The lookup through NavHostFragment.findNavController runs on every call. Nothing is cached here.
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
