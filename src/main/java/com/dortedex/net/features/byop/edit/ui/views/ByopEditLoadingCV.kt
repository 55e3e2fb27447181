/*
 * Inflates a shimmer loading layout into this frame and lets callers start or stop its animation.
 */
package com.dortedex.net.features.byop.edit.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopEditLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.byop_edit_loading, this, true)
    }

    /**
     * The safe call makes this do nothing if the inflated layout has no layoutLoading view.
     */
    fun startLoading() {
        findViewById<ShimmerFrameLayout>(R.id.layoutLoading)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.layoutLoading)?.stopShimmer()
    }
}
