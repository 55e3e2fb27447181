/*
 * Inflates a shimmer placeholder layout into itself and lets the host start or stop its animation.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class MyPackageLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.my_package_detail_cv_loading, this, true)
    }

    fun startLoading() {
        // Looks up the shimmer on each call, and the safe call makes this a no-op if the layout
        // has no shimmerFrame.
        findViewById<ShimmerFrameLayout>(R.id.shimmerFrame)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerFrame)?.stopShimmer()
    }
}
