package com.dortedex.net.payment.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.FragmentPaymentMethodBinding

/**
 * Adapts the generated binding's static inflate to a three-argument function value, so the
 * fragment can take it as its binding factory.
 */
private object PaymentMethodsFragment1 : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentMethodBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentPaymentMethodBinding =
        FragmentPaymentMethodBinding.inflate(p0, p1, p2)

}
