/*
 * Shows a shimmer placeholder while auto-repurchase data loads: the constructor inflates the
 * layout into this frame, and callers switch the animation on and off with startLoading and
 * stopLoading.
 */
package com.dortedex.net.features.autorepurchase.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class AutoRepurchaseLoadingCV @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
  init {
    LayoutInflater.from(context).inflate(R.layout.shimemer_paket_autopay, this, true)
  }

  fun startLoading() {
    // The safe call makes both methods do nothing when the inflated layout has no view with this
    // id.
    findViewById<ShimmerFrameLayout>(R.id.shimmerLoading)?.startShimmer()
  }

  fun stopLoading() {
    findViewById<ShimmerFrameLayout>(R.id.shimmerLoading)?.stopShimmer()
  }
}
