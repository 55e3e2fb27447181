/*
 * A frame that inflates the detail-screen shimmer placeholder into itself and lets callers start
 * or stop its shimmer animation.
 */
package com.dortedex.net.features.zenvaVik.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ZenvaVikDetailLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_game_token_detail, this, true)
    }

    /**
     * Looks the shimmer up on every call, and the safe call makes this do nothing if the layout
     * lacks that id.
     */
    fun startLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerLoadingZenvaVikDetail)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout>(R.id.shimmerLoadingZenvaVikDetail)?.stopShimmer()
    }
}
