/*
 * A loading placeholder that inflates its shimmer layout into itself at construction; callers turn
 * the animation on and off with startLoading and stopLoadingView.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class AxisTalkHomeLoadingCV
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        init {
            LayoutInflater.from(context).inflate(R.layout.axistalk_home_loading_custom_view, this, true)
        }

        fun startLoading() {
            // The ?. makes both methods do nothing when the inflated layout has no shimmer_card
            // view.
            findViewById<ShimmerFrameLayout>(R.id.shimmer_card)?.run {
                startShimmer()
            }
        }

        fun stopLoadingView() {
            findViewById<ShimmerFrameLayout>(R.id.shimmer_card)?.run {
                stopShimmer()
            }
        }
    }
