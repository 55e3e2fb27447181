/*
 * Adapts OpenOvoAppFragment.processPaymentOf to a () -> Unit action that passes it the stored
 * fragment.
 */
package com.dortedex.net.payment.fragments

internal class ThrowableOvoProcessPaymentAction(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = processPayment()

    fun processPayment() {
        OpenOvoAppFragment.processPaymentOf(fragment)
    }
}
