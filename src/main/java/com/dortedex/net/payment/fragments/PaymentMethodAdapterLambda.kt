package com.dortedex.net.payment.fragments

import com.dortedex.net.helper.Consta
import com.dortedex.net.payment.models.Payment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PaymentMethodAdapterLambda(
    private val fragment: PaymentMethodsFragment,
) : Lambda<Unit>(1), Function1<Payment?, Unit> {

    /**
     * Routes the given payment method to the matching fragment handler
     *
     * @param item specifies current [Payment], or null if it has no value
     */
    fun handlePayment(item: Payment?) {

        // A null item or a null name is treated as an empty name.
        val paymentClicked = item?.name ?: ""

        // Re-selecting the method that is already selected takes the not-available path instead of
        // being routed.
        if (paymentClicked.equals(fragment.selectMethods.name, ignoreCase = true)) {
            fragment.onPaymentNotAvailable()
        } else {

            // Names compare case-insensitively; balance gets its own handler, all others go to
            // checkout.
            if (Consta.balancePaymentMethodName().equals(paymentClicked, ignoreCase = true)) {
                fragment.handleBalancePayment(item)
            } else {
                fragment.handleCheckoutPayment(item)
            }
        }
    }

    override fun invoke(payment: Payment?) {
        handlePayment(payment)
    }
}
