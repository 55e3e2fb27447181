/*
 * Custom loading placeholder that inflates its layout into itself when constructed, and lets
 * callers start or stop the shimmer animation in that layout.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ForeverOnlineHomeLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.cv_forever_online_home_loading,
            this,
            true
        )
    }

    fun startLoading() {
        val id = R.id.shimmerForeverOnline
        // The ?. call makes this do nothing when the inflated layout has no view with this id.
        findViewById<ShimmerFrameLayout>(id)?.startShimmer()
    }

    fun stopLoading() {
        val id = R.id.shimmerForeverOnline
        findViewById<ShimmerFrameLayout>(id)?.stopShimmer()
    }
}
