/*
 * Inflates cv_history_loading into this FrameLayout and starts or stops the shimmer animation of
 * its loadingLayout child on request.
 */
package com.dortedex.net.features.history.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class HistoryLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.cv_history_loading,
            this,
            true
        )
    }

    /**
     * Looks the shimmer up on every call, and if loadingLayout is absent the call does nothing;
     * stopLoadingView works the same way.
     */
    fun startLoading() {
        findViewById<ShimmerFrameLayout>(R.id.loadingLayout)?.startShimmer()
    }

    fun stopLoadingView() {
        findViewById<ShimmerFrameLayout>(R.id.loadingLayout)?.stopShimmer()
    }
}
