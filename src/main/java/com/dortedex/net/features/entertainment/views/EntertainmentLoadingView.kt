/*
 * Wraps an inflated animation view and forwards start and stop calls to it unchanged.
 */
package com.dortedex.net.features.entertainment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.EntertainmentLoadingBinding

class EntertainmentLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = EntertainmentLoadingBinding.inflate(LayoutInflater.from(context), this)

    fun startAnimation() {
        binding.animationView.startAnimation()
    }

    /**
     * Nothing else is released, so callers must pair this with startAnimation.
     */
    fun stopAnimation() {
        binding.animationView.stopAnimation()
    }
}
