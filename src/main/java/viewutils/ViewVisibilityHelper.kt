package viewutils

import android.graphics.BlurMaskFilter
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView

/**
 * Shows and hides views. "hide" and "gone" take the view out of the layout (GONE); "invisible"
 * keeps its space. Each change is also offered as an extension on View.
 */
object ViewVisibilityHelper {

    private const val FADE_IN_MILLIS = 300L

    val instance: ViewVisibilityHelper get() = this

    fun show(view: View?) = view.setVisibilityTo(View.VISIBLE)

    fun hide(view: View?) = view.setVisibilityTo(View.GONE)

    fun visible(view: View?) = show(view)

    fun gone(view: View?) = hide(view)

    fun invisible(view: View?) = view.setVisibilityTo(View.INVISIBLE)

    fun showView(view: View?) = show(view)

    fun hideView(view: View?) = hide(view)

    fun visibilityVisible(view: View?) = show(view)

    fun visibilityGone(view: View?) = hide(view)

    fun makeVisible(view: View?) = show(view)

    fun remove(view: View?) = hide(view)

    /** Hides [view] but keeps the space it takes in the layout. */
    fun goneInvisible(view: View?) = invisible(view)

    /** Makes [view] visible, fading it in from transparent. */
    fun fadeIn(view: View?) {
        view ?: return
        view.alpha = 0f
        show(view)
        view.animate().alpha(1f).setDuration(FADE_IN_MILLIS).start()
    }

    /** Scrolls [scrollView] so that [target] is at its top. */
    fun scrollTo(scrollView: NestedScrollView?, target: View?) {
        if (scrollView == null || target == null) return
        scrollView.post { scrollView.smoothScrollTo(0, target.top) }
    }

    fun scrollToView(scrollView: NestedScrollView?, target: View?) = scrollTo(scrollView, target)

    /** Cancels [view]'s running animations; its view animation stays set for [startAnimations]. */
    fun stopAnimations(view: View?) {
        view ?: return
        view.animate().cancel()
        view.animation?.cancel()
    }

    fun startAnimations(view: View?) {
        view?.animation?.let { view.startAnimation(it) }
    }

    /** Blurs [view]'s text so that it can't be read. */
    fun toBlurred(view: TextView?) {
        view ?: return
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        view.paint.maskFilter = BlurMaskFilter(view.textSize / 3, BlurMaskFilter.Blur.NORMAL)
    }

    @JvmName("showExt") fun View.show() = show(this)

    @JvmName("hideExt") fun View.hide() = hide(this)

    @JvmName("visibleExt") fun View.visible() = show(this)

    @JvmName("goneExt") fun View.gone() = hide(this)

    @JvmName("invisibleExt") fun View.invisible() = invisible(this)

    fun View.makeInvisible() = invisible(this)

    fun View.responseShow() = show(this)

    fun View.responseHidden() = hide(this)

    fun View.setViewVisible() = show(this)

    fun View.setViewGone() = hide(this)

    private fun View?.setVisibilityTo(visibility: Int) {
        if (this != null && this.visibility != visibility) {
            this.visibility = visibility
        }
    }

    /** While [view]'s content loads it is hidden but keeps its space; [hideLoading] shows it again. */
    fun showLoading(view: View?) = invisible(view)

    fun hideLoading(view: View?) = show(view)

    fun setDefaultPaddingView(view: View) {
        val padding = (16 * view.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
    }

    /** Makes [view] shown again, as it is on every (re)bind of its screen. */
    fun applyTo(view: View?) = show(view)

    fun updateVisibility(view: View?) = show(view)
}
