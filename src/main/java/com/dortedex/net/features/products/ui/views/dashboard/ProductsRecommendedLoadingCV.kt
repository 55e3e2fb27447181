/*
 * Wraps a shimmer layout and exposes start and stop calls, so a parent can run the loading
 * animation without touching the binding.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ProductsRecommendedLoadingBinding

class ProductsRecommendedLoadingCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Passing attachToParent as true adds the inflated layout as this view's child.
     */
    private val binding = ProductsRecommendedLoadingBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun startShimmer() = binding.shimmer.startShimmer()
    fun stopShimmer() = binding.shimmer.stopShimmer()
}
