package com.dortedex.net.features.byop.recommendation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Reusable persona loading shimmer skeleton for BYOP recommendation page.
 * Manages shimmer animation lifecycle via startLoading() / stopLoading().
 */
class ByopPersonaLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // Attaches the inflated layout as a child of this view, so the R.id.shimmer lookups below
        // can find it.
        LayoutInflater.from(context).inflate(R.layout.byop_persona_loading_cv, this, true)
    }

    /** Start the shimmer animation */
    fun startLoading() {
        // The safe call makes this a no-op when the layout has no R.id.shimmer view.
        findViewById<ShimmerFrameLayout>(R.id.shimmer)?.startShimmer()
    }

    /** Stop the shimmer animation */
    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmer)?.stopShimmer()
    }
}
