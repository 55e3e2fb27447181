/*
 * Frame layout that inflates the bonuses loading view into itself and starts or stops its title
 * shimmer when asked.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.facebook.shimmer.ShimmerFrameLayout

class FWBonusesLoadingCV @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {
    init {
        LayoutInflater.from(context).inflate(R.layout.fw_bonuses_loading_view, this, true)
    }

    fun startLoading() {
        // The shimmer is looked up by id on every call; if no view with that id is found, the ?.
        // call does nothing.
        findViewById<ShimmerFrameLayout>(R.id.flash_war_bonuses_loading_title_shimmer_layout)?.startShimmer()
    }

    fun stopLoadingView() {
        findViewById<ShimmerFrameLayout>(R.id.flash_war_bonuses_loading_title_shimmer_layout)?.stopShimmer()
    }
}
