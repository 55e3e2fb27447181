/*
 * Wraps a shimmer placeholder whose animation startLoading and stopLoading toggle. The lazy
 * binding inflates and attaches the layout on whichever of them is called first.
 */
package com.dortedex.net.features.promo.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.LoadingPromoBinding

class LoadingPromoCV : FrameLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    private val binding by lazy { LoadingPromoBinding.inflate(LayoutInflater.from(context), this, true) }

    fun startLoading() { binding.loadingView.startShimmer() }
    fun stopLoading() { binding.loadingView.stopShimmer() }
}
