package com.dortedex.net.features.productsFilter.ui.views

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The shimmering placeholder of the products-filter loading layout. With both aspect ratios given
 * its height follows its width (height = width * y / x); a secondary loader is drawn half-faded.
 */
class ProductsFilterLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShimmerFrameLayout(context, attrs) {

    private var heightRatio: Float? = null

    fun startLoading(aspectRatioX: Int?, aspectRatioY: Int?, primaryLoader: Boolean) {
        heightRatio = if (aspectRatioX != null && aspectRatioY != null && aspectRatioX > 0)
            aspectRatioY.toFloat() / aspectRatioX else null
        alpha = if (primaryLoader) 1f else 0.5f
        requestLayout()
        startShimmer()
    }

    fun stopLoading() = stopShimmer()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = heightRatio ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = (MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
