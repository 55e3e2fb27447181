/*
 * A frame layout that shows a shimmering placeholder list while the chat page loads.
 * ChatWebViewClient calls startLoading when a page starts and stopLoading when it finishes. The
 * placeholder rows are supplied separately through setShimmerAdapter, which the activity calls
 * during WebView setup.
 */
package com.dortedex.net.ui.help.ui

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ViewLiveChatLoadingBinding
import com.dortedex.net.features.products.ui.adapter.ShimmerPlaceholderAdapter as ShimmerItemAdapter

class LiveChatLoadingCV(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private val binding =
        ViewLiveChatLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun startLoading() {
        ViewVisibilityHelper.show(binding.shimmer)
        binding.shimmer.startShimmer()
    }

    fun stopLoading() {
        binding.shimmer.stopShimmer()
        ViewVisibilityHelper.hide(binding.shimmer)
    }

    /**
     * The rows are just the numbers 1 to shimmerItemCount; for example, 6 gives [1, 2, 3, 4, 5,
     * 6], and 0 or less gives an empty list.
     */
    fun setShimmerAdapter(shimmerItemCount: Int) {
        val itemList = (1..shimmerItemCount).toList()
        val adapter = ShimmerItemAdapter(context, itemList)
        binding.recyclerView.adapter = adapter
    }

}
