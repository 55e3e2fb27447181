package animation

import android.view.View
import androidx.core.widget.NestedScrollView

object AnimationHelper {
    /** Smoothly scrolls the scroll view so that the target view's top is at the top. */
    fun scrollToView(scrollView: NestedScrollView, target: View) {
        scrollView.post { scrollView.smoothScrollTo(0, target.top) }
    }
}
