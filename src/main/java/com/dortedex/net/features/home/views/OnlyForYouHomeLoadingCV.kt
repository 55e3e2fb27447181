/*
 * Loading placeholder for the personalised home section. startLoading starts the shimmer and
 * stopLoading stops it. Both calls do nothing if shimmerCv is not in the inflated layout.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class OnlyForYouHomeLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cv_only_for_you_home_loading, this, true)
    }

    fun startLoading() {
        this.findViewById<ShimmerFrameLayout>(R.id.shimmerCv)?.startShimmer()
    }

    fun stopLoading() {
        this.findViewById<ShimmerFrameLayout>(R.id.shimmerCv)?.stopShimmer()
    }
}
