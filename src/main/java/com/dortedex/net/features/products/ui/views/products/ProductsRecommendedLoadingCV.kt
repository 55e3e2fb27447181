/*
 * Placeholder for the recommended list. init inflates product_recommended_loading_cv. startLoading
 * starts the shimmer and installs a ShimmerRecommendedAdapter on the single list. stopLoadingView
 * stops the shimmer but leaves the adapter in place.
 */
package com.dortedex.net.features.products.ui.views.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.features.products.ui.adapter.ShimmerRecommendedAdapter
import com.facebook.shimmer.ShimmerFrameLayout

class ProductsRecommendedLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.product_recommended_loading_cv, this, true)
    }

    fun startLoading() {
        // Five zeros are given to the adapter as placeholder items. Each call builds a new adapter
        // that replaces the previous one.
        val isDummy = List(5) { 0 }
        findViewById<ShimmerFrameLayout>(R.id.mainShimmerProduct)?.startShimmer()

        val rv: RecyclerView? = findViewById(R.id.rvProducts)
        rv?.apply {
            this.adapter = ShimmerRecommendedAdapter(this@ProductsRecommendedLoadingCV.context, isDummy)
        }
    }

    fun stopLoadingView() {
        val mainShimmerMainMA = findViewById<ShimmerFrameLayout>(R.id.mainShimmerProduct)
        mainShimmerMainMA?.stopShimmer()
    }

}
