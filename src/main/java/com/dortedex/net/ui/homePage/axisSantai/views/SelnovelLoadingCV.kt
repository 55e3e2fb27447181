/*
 * Wraps the inflated loading layout in a frame so it can be placed from XML, and lets callers stop
 * its animation.
 */
package com.dortedex.net.ui.homePage.axisSantai.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.SelnovelLoadingBinding

class SelnovelLoadingCV(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly under this frame.
     */
    private val binding: SelnovelLoadingBinding = SelnovelLoadingBinding.inflate(LayoutInflater.from(context), this)

    fun stopLoading() {
        binding.animationView.cancelAnimation()
    }
}
