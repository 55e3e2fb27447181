/*
 * Stateless function object that inflates the payment-method screen's view binding from an
 * inflater, optional parent and attach flag, so it can be passed as a binding factory.
 */
package com.dortedex.net.payment.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.FragmentPaymentMethodBinding

private object PaymentMethodsFragment1 : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentMethodBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentMethodBinding =
        FragmentPaymentMethodBinding.inflate(inflater, parent, attachToParent)

}
