package com.dortedex.net.payment.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.FragmentReceiptBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps FragmentReceiptBinding.inflate as a function value so the receipt fragment can inflate its
 * binding.
 */
private object PaymentReceiptFragment1 : FunctionReferenceImpl(
    3,
    FragmentReceiptBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dortedex/net/databinding/FragmentReceiptBinding;",
    0
), (LayoutInflater, ViewGroup?, Boolean) -> FragmentReceiptBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentReceiptBinding =
        FragmentReceiptBinding.inflate(p0, p1, p2)

}
