/*
 * Stateless function object that inflates the receipt screen's view binding from an inflater,
 * optional parent and attach flag.
 */
package com.dortedex.net.payment.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.FragmentReceiptBinding

private object PaymentReceiptFragment1 : (LayoutInflater, ViewGroup?, Boolean) -> FragmentReceiptBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReceiptBinding =
        FragmentReceiptBinding.inflate(inflater, parent, attachToParent)

}
