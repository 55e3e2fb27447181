/*
 * Inflates a loading layout that contains a shimmer and lets callers start or stop its animation.
 * The shimmer is looked up by id on each call. If the layout has no view with that id, both calls
 * do nothing.
 */
package com.dortedex.net.features.byop.custom.ui.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopSubscriptionLoadingCV @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
): FrameLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.byop_subscription_loading_cv, this, true)
    }

    fun startLoading() {
        val shimmerLoading = findViewById<ShimmerFrameLayout>(R.id.shimmer_loading)
        shimmerLoading?.startShimmer()
    }

    fun stopLoading() {
        val shimmerLoading = findViewById<ShimmerFrameLayout>(R.id.shimmer_loading)
        shimmerLoading?.stopShimmer()
    }

}
