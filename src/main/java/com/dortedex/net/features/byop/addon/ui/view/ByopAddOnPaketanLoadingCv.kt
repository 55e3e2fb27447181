/*
 * Shows a shimmer placeholder from the paket loading layout inside this FrameLayout, and
 * startLoading and stopLoading switch its animation on and off.
 */
package com.dortedex.net.features.byop.addon.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopAddOnPaketanLoadingCv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // Attaching to this view makes the layout's children direct content of the frame.
        LayoutInflater.from(context)
            .inflate(R.layout.cv_loading_byop_addon_paket, this, true)
    }

    fun startLoading() {
        // The child is looked up on every call, and the safe call makes this a no-op if the layout
        // has no shimmerContainer.
        findViewById<ShimmerFrameLayout?>(R.id.shimmerContainer)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout?>(R.id.shimmerContainer)?.stopShimmer()
    }
}
