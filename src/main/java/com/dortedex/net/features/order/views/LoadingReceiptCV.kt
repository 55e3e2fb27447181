/*
 * A FrameLayout that inflates a loading-receipt layout into itself and forwards start and stop
 * calls to its inner loading view.
 */
package com.dortedex.net.features.order.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ViewLoadingReceiptBinding

class LoadingReceiptCV : FrameLayout {

    /**
     * Lazy, so the layout inflates on the first startLoading or stopLoading call, not at
     * construction. Until then the view stays empty.
     */
    private val binding by lazy {
        ViewLoadingReceiptBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun startLoading() {
        binding.loadingView.startLoading()
    }

    fun stopLoading() {
        binding.loadingView.stopLoading()
    }
}
