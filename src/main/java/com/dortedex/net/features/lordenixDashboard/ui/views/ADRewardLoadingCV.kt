/*
 * Inflates a loading layout into this frame and starts or stops its shimmer on request.
 */
package com.dortedex.net.features.lordenixDashboard.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class ADRewardLoadingCV @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  init {
    // Passing true attaches the inflated layout as a child of this FrameLayout.
    LayoutInflater.from(context).inflate(R.layout.component_ad_reward_loading, this, true)
  }

  fun startLoading() {
    // The safe call makes start and stop do nothing when the layout has no lifetimeShimmer view.
    findViewById<ShimmerFrameLayout>(R.id.lifetimeShimmer)?.startShimmer()
  }

  fun stopLoading() {
    findViewById<ShimmerFrameLayout>(R.id.lifetimeShimmer)?.stopShimmer()
  }
}
