/*
 * Wraps an inflated loading view and forwards start and stop requests to it, so callers control
 * the animation through this view alone.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.ProductBannerLoadingBinding

class ProductBannerLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ProductBannerLoadingBinding =
        ProductBannerLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun startLoading() {
        binding.loadingView.startLoading()
    }

    fun stopLoading() {
        binding.loadingView.stopLoading()
    }

}
