/*
 * Shows a shimmer placeholder while quota data loads. The view inflates its layout into itself at
 * construction, and the start and stop calls drive the shimmer found in that layout.
 */
package com.dortedex.net.features.byop.custom.ui.views.quota

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopQuotaLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.byop_quota_loading, this, true)
    }

    fun startLoading() {
        // The shimmer is looked up on each call; if the id is not found, the nullable call makes
        // this do nothing.
        findViewById<ShimmerFrameLayout?>(R.id.shimmerQuotaView)?.apply {
            startShimmer()
        }
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout?>(R.id.shimmerQuotaView)?.apply {
            stopShimmer()
        }
    }
}
