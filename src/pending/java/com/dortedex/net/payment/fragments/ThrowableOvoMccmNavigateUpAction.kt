package com.dortedex.net.payment.fragments

import androidx.navigation.fragment.a_2

internal class ThrowableOvoMccmNavigateUpAction(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = navigateUp()

    fun navigateUp() {
        // a_2.a is resolved from the fragment anew each time this runs.
        a_2.a(fragment).X()
    }
}
