/*
 * A filter entry card with a shimmer placeholder. setLoading starts the shimmer and hides the main
 * content. setProductFilter sets the title and description, shows the content, wires the click and
 * then stops the shimmer.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ProductFilterEntryPointBinding
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show

class ProductFilterEntryPointCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ProductFilterEntryPointBinding =
        ProductFilterEntryPointBinding.inflate(LayoutInflater.from(context), this)

    fun setLoading() {
        binding.shimmerLoading.run {
            startShimmer()
            show()
        }
        binding.mainCl.hide()
    }

    fun setProductFilter(title: String, description: String, onClick: () -> Unit) {
        binding.titleTv.text = title
        binding.descriptionTv.text = description
        binding.mainCl.apply {
            show()
            setOnClickListener {
                onClick()
            }
        }
        // stopLoading only touches the shimmer, so this method has to show the content itself.
        stopLoading()
    }

    /**
     * Called on its own after setLoading, this hides the shimmer while leaving the main content
     * hidden.
     */
    fun stopLoading() {
        binding.shimmerLoading.run {
            stopShimmer()
            hide()
        }
    }
}
