package animation

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.widget.NestedScrollView

object AnimationHelper {
    /** Smoothly scrolls the scroll view so that the target view's top is at the top. */
    fun scrollToView(scrollView: NestedScrollView, target: View) {
        scrollView.post { scrollView.smoothScrollTo(0, target.top) }
    }

    /** Plays the animator resource on the view and calls onEnd when it finishes. */
    fun animate(view: View, animatorRes: Int, onEnd: () -> Unit) {
        val animator = AnimatorInflater.loadAnimator(view.context, animatorRes)
        animator.setTarget(view)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
        animator.start()
    }
}
