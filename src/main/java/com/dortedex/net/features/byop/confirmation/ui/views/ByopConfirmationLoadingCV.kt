/*
 * Loading placeholder that inflates its shimmer layout into itself once, at construction; callers
 * toggle the animation with startLoading and stopLoading.
 */
package com.dortedex.net.features.byop.confirmation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopConfirmationLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.byop_confirmation_loading_cv, this, true)
    }

    /**
     * The safe call makes start and stop do nothing if the layout has no shimmerContainer.
     */
    fun startLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerContainer)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerContainer)?.stopShimmer()
    }

}
