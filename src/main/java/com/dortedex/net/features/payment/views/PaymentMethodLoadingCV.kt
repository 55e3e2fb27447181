/*
 * Wraps a shimmer loading placeholder in a frame layout; callers start its animation with
 * startLoading and stop it with stopLoading, while visibility is left to them.
 */
package com.dortedex.net.features.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.PaymentMethodLoadingBinding

class PaymentMethodLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = PaymentMethodLoadingBinding.inflate(LayoutInflater.from(context), this)

    fun startLoading() {
        binding.pmlLoadingPaymentMethod.startShimmer()
    }

    fun stopLoading() {
        binding.pmlLoadingPaymentMethod.stopShimmer()
    }
}
