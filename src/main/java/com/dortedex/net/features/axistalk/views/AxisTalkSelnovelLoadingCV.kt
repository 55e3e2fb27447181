/*
 * Inflates the shimmer placeholder layout as soon as it is built and lets callers start or stop
 * its shimmer animation.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class AxisTalkSelnovelLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_view_loading_item_axis_talk_selnovel, this, true)
    }

    fun startLoading() {
        // The shimmer view is looked up on every call, and if the layout has no shimmer_view the
        // call does nothing.
        findViewById<ShimmerFrameLayout?>(R.id.shimmer_view)?.startShimmer()
    }

    fun stopLoading() {
        findViewById<ShimmerFrameLayout?>(R.id.shimmer_view)?.stopShimmer()
    }

}
