/*
 * Shows a Lottie animation and a static image in one frame, making one of them visible at a time.
 * bind picks between them: in the loading state with an animation, it plays the animation and
 * hides the image. Otherwise, given an image, it cancels and hides the animation and loads the
 * image with Glide.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.LottieImageBinding
import viewutils.ViewVisibilityHelper

class LottieImageCV(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: LottieImageBinding = LottieImageBinding.inflate(LayoutInflater.from(context), this)

    fun bind(lottieAnimation: Int?, image: Int?, isLoadingState: Boolean) {
        binding.apply {
            // If neither branch matches (e.g. not loading and no image), both views keep their
            // current state.
            if (isLoadingState && lottieAnimation != null) {
                animation.apply {
                    setAnimation(lottieAnimation)
                    playAnimation()
                    ViewVisibilityHelper.show(this)
                }
                ViewVisibilityHelper.hide(imageView)
            } else if (image != null){
                animation.apply {
                    cancelAnimation()
                    ViewVisibilityHelper.hide(this)
                }
                imageView.apply {
                    Glide.with(context).load(image).into(this)
                    ViewVisibilityHelper.show(this)
                }
            }
        }
    }

    fun startAnimation() = binding.animation.playAnimation()

    /**
     * Pauses rather than cancels, so the animation stays visible at its current frame.
     */
    fun stopAnimation() {
        binding.animation.pauseAnimation()
    }
}
