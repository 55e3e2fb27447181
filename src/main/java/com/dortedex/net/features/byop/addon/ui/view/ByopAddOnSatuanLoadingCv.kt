/*
 * Shows a shimmer placeholder from the satuan loading layout inside this FrameLayout, and
 * startLoading and stopLoading switch its animation on and off.
 */
package com.dortedex.net.features.byop.addon.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopAddOnSatuanLoadingCv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // The inflated children are attached straight to this frame.
        LayoutInflater.from(context)
            .inflate(R.layout.cv_loading_byop_addon_satuan, this, true)
    }

    fun startLoading() {
        findViewById<ShimmerFrameLayout?>(R.id.shimmerContainer)?.startShimmer()
    }

    fun stopLoading() {
        // If shimmerContainer is missing, the safe call skips the stop without failing.
        findViewById<ShimmerFrameLayout?>(R.id.shimmerContainer)?.stopShimmer()
    }
}
