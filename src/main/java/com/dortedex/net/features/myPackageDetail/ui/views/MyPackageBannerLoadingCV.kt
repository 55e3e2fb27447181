/*
 * Shows a shimmer placeholder for the banner area, inflated into this view, with calls that start
 * and stop its animation.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class MyPackageBannerLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_package_banner, this, true)
    }

    fun startLoading() {
        // If the layout has no view with this id, both methods do nothing.
        findViewById<ShimmerFrameLayout>(R.id.shimmerPackageBringing)?.apply {
            startShimmer()
        }
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerPackageBringing)?.apply {
            stopShimmer()
        }
    }
}
