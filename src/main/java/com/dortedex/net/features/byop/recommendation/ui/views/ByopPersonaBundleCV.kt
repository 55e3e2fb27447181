/*
 * Hosts three mutually exclusive states of a bundle card: the main content, an error panel and a
 * shimmer placeholder. Each of bind, setError and setLoading shows its own child and hides the
 * other two, so callers move between states just by calling the matching method.
 */
package com.dortedex.net.features.byop.recommendation.ui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.customViews.CustomErrorView
import com.dortedex.net.databinding.ByopPersonaBundleCvBinding
import app.util2.parseColorOrDefault
import viewutils.ViewVisibilityHelper
import byop.ui.ProductsByopRecommendationUIModel

class ByopPersonaBundleCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ByopPersonaBundleCvBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        backgroundColor: String,
        products: List<ProductsByopRecommendationUIModel>,
        onActivateBtnClick: ((ProductsByopRecommendationUIModel) -> Unit)? = null,
        onCustomBtnClick: ((ProductsByopRecommendationUIModel) -> Unit)? = null
    ) {
        // MAIN BACKGROUND
        binding.backgroundView.apply {
            // The drawable is mutated before recoloring so the tint does not spread to other views
            // using the same resource; if it is not a GradientDrawable the cast gives null and the
            // background is cleared.
            background = ContextCompat.getDrawable(
                context,
                R.drawable.solid_light_grey_background
            )?.mutate()?.let { it as? GradientDrawable }?.apply {
                setColor(backgroundColor.parseColorOrDefault())
            }
        }

        // MAIN CONTENT
        binding.mainCv.apply {
            ViewVisibilityHelper.show(this)
            bind(
                products,
                onActivateBtnClick,
                onCustomBtnClick
            )
        }

        // HIDE ERROR
        ViewVisibilityHelper.hide(binding.errorCv)

        // HIDE LOADING
        stopLoading()
    }

    fun setError(message: String, onRefresh: () -> Unit) {
        // ERROR
        binding.errorCv.apply {
            setErrorImage(R.drawable.ic_warn)
            setErrorTitle(context.getString(R.string.title_error_global))
            setErrorMessage(message)
            // The retry button only calls onRefresh; the error stays visible until the caller
            // switches state with setLoading or bind.
            setButton(context.getString(R.string.cobalagi)) {
                onRefresh()
            }

            ViewVisibilityHelper.show(this)
        }

        // HIDE LOADING
        stopLoading()

        // HIDE MAIN CV
        ViewVisibilityHelper.hide(binding.mainCv)
    }

    // SHIMMERING
    fun setLoading() {
        // LOADING
        binding.loadingCv.apply {
            ViewVisibilityHelper.show(this)
            startLoading()
        }

        // HIDE MAIN CV
        ViewVisibilityHelper.hide(binding.mainCv)

        // HIDE ERROR
        ViewVisibilityHelper.hide(binding.errorCv)
    }

    /**
     * Public, and also called by bind and setError, so entering the content or error state hides
     * the placeholder and stops its shimmer.
     */
    fun stopLoading() {
        // HIDE LOADING
        binding.loadingCv.apply {
            ViewVisibilityHelper.hide(this)
            // Inside apply this call resolves to the loading view's own stopLoading, which stops
            // the shimmer, rather than recursing into this method.
            stopLoading()
        }
    }
}
