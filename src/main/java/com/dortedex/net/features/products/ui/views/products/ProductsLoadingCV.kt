/*
 * Shows a shimmering placeholder while products load. init inflates product_loading_cv.
 * startLoading starts the shimmer and gives both lists a ShimmerProductsAdapter. stopLoadingView
 * only stops the shimmer, so the placeholder adapters stay on the lists afterwards.
 */
package com.dortedex.net.features.products.ui.views.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.features.products.ui.adapter.ShimmerProductsAdapter
import com.facebook.shimmer.ShimmerFrameLayout

class ProductsLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.product_loading_cv, this, true)
    }

    fun startLoading() {
        // Five zeros shared by both adapters as placeholder items; the values carry no data.
        val isDummy = List(5) { 0 }
        findViewById<ShimmerFrameLayout>(R.id.mainShimmerProduct)?.startShimmer()

        val rvFirst: RecyclerView? = findViewById(R.id.rvFirst)
        rvFirst?.apply {
            // A new adapter is built on every call, so calling startLoading again replaces the
            // previous placeholder adapters.
            this.adapter = ShimmerProductsAdapter(this@ProductsLoadingCV.context, isDummy)
        }

        val rvSecond: RecyclerView? = findViewById(R.id.rvSecond)
        rvSecond?.apply {
            this.adapter = ShimmerProductsAdapter(this@ProductsLoadingCV.context, isDummy)
        }
    }

    fun stopLoadingView() {
        val mainShimmerMainMA = findViewById<ShimmerFrameLayout>(R.id.mainShimmerProduct)
        mainShimmerMainMA?.stopShimmer()
    }

}
