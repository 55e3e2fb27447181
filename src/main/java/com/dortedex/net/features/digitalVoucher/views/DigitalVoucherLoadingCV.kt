/*
 * Wraps an inflated loading layout in a frame and lets callers start and stop its loading view.
 * Both calls only delegate, so pairing them is left to the caller.
 */
package com.dortedex.net.features.digitalVoucher.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.DigitalVoucherLoadingBinding

class DigitalVoucherLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private val binding: DigitalVoucherLoadingBinding  =
        DigitalVoucherLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun startLoading() {
        binding.loadingView.start()
    }

    fun stopLoading() {
        binding.loadingView.stop()
    }

}
