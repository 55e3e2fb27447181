/*
 * A FrameLayout that wraps an inflated loading layout and lets callers start and stop its shimmer
 * animation; each startLoading needs a matching stopLoading to end the animation.
 */
package com.dortedex.net.features.lockUnlock.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.LockUnlockLoadingBinding

class LockUnlockLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs){

    private val binding = LockUnlockLoadingBinding.inflate(LayoutInflater.from(context), this)

    fun startLoading(){
        binding.loadingView.startShimmer()
    }

    fun stopLoading(){
        binding.loadingView.stopShimmer()
    }

}
