/*
 * Inflates a shimmer placeholder layout into itself and starts or stops its animation on request;
 * each call looks the shimmer up by id and does nothing if it is absent.
 */
package com.dortedex.net.features.byop.recommendation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopPersonaBundleLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.byop_persona_bundle_loading_cv, this, true)
    }

    fun startLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerViewPartnerEvent)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerViewPartnerEvent)?.stopShimmer()
    }
}
