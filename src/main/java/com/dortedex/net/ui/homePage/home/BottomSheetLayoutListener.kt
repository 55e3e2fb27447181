/*
 * Sets the bottom sheet's peek height to the root view's height once, after a global layout pass
 * has measured it, and then stops listening.
 */
package com.dortedex.net.ui.homePage.home

import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat
import com.dortedex.net.extensions.PriceFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dortedex.net.databinding.MainBinding

class BottomSheetLayoutListener internal constructor(
    private val binding: MainBinding,
    private val behavior: BottomSheetBehavior<LinearLayoutCompat>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val observer = binding.root.viewTreeObserver
        // The listener is removed first so that later layout passes don't reset the peek height
        // again.
        observer?.removeOnGlobalLayoutListener(this)
        // Root height is passed in px, as setPeekHeight expects.
        behavior.setPeekHeight(binding.root.height)
    }
}
