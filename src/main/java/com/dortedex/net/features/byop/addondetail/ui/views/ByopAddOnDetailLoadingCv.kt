/*
 * Shows the byop_add_on_detail_loading_cv layout and lets callers start or stop the shimmer effect
 * inside it, so loading can be toggled without rebuilding the view.
 */
package com.dortedex.net.features.byop.addondetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ByopAddOnDetailLoadingCv @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.byop_add_on_detail_loading_cv,
            this, true
        )
    }

    /**
     * Looks the shimmer view up on each call; if the inflated layout has no view with this id, the
     * call does nothing.
     */
    fun startLoading() {
        findViewById<ShimmerFrameLayout>(R.id.sfl_byop_add_on_detail_cv)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.sfl_byop_add_on_detail_cv)?.stopShimmer()
    }

}
