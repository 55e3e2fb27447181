package com.dortedex.net.payment.fragments

import androidx.navigation.fragment.a_2

internal class ThrowableOvoNavigateUpAction(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = navigateUp()

    fun navigateUp() {
        // The lookup through a_2.a runs on every call. Nothing is cached here.
        a_2.a(fragment).X()
    }
}
