package com.dortedex.net.payment.fragments

import androidx.navigation.fragment.a_2

internal class ThrowableOvoMccmNavigateUpAction2(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = navigateUp()

    fun navigateUp() {
        // Same body as ThrowableOvoMccmNavigateUpAction, with no cached lookup between calls.
        a_2.a(fragment).X()
    }
}
