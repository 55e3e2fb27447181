/*
 * Hands its fragment to OpenOvoAppFragment.processPaymentOf when invoked, adapting that call to a
 * () -> Unit action.
 */
package com.dortedex.net.payment.fragments

internal class ThrowableOvoMccmProcessPaymentAction(private val fragment: OpenOvoAppFragment) : () -> Unit {
    override fun invoke() = processPayment()

    fun processPayment() {
        OpenOvoAppFragment.processPaymentOf(fragment)
    }
}
