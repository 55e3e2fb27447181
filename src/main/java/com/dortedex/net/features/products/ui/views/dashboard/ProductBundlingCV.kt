/*
 * Shows a product bundling section in one of three states: a shimmer placeholder, an error panel
 * with a retry button, or the content. The content is a colored background, a header image and a
 * product list. startLoading hides the list, header and error, then runs the shimmer.
 * setupBundlingProduct stops loading, clears the error and fills the content. showErrorView hides
 * the list, makes the shimmer invisible and configures the retry button.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.features.products.ui.adapter.ProductBundlingAdapter
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ProductBundlingBinding
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import app.product.model.ProductBundling as ProductBundlingModel
import app.product.model.ProductModel

class ProductBundlingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ProductBundlingBinding =
        ProductBundlingBinding.inflate(LayoutInflater.from(context), this)

    private fun setImageHeader(image: String?) {
        binding.bundlingIv.show()
        // The image string is passed to Glide unchanged, including null, after the view is made
        // visible.
        Glide.with(context)
            .load(image)
            .into(binding.bundlingIv)
    }

    fun hideErrorView() {
        binding.errorBundling.hide()
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized color string, so a bad
     * server value falls back to a fixed color instead of crashing.
     */
    fun setBackgroundColor(bgColor: String) {
        try {
            binding.background.setBackgroundColor(Color.parseColor(bgColor))
        } catch (e: IllegalArgumentException) {
            binding.background.setBackgroundColor(Color.parseColor("#F6F6F6"))
        }
    }

    fun setupBundlingProduct(bundlingData: ProductBundlingModel, listener: ((productData: ProductModel, position: Int) -> Unit)? = null) {
        stopLoading()
        hideErrorView()
        setBackgroundColor(bundlingData.bgImageWithDefault)
        setImageHeader(bundlingData.image)
        binding.productBundlingRv.apply {
            // With an empty product list the list is hidden, but it still receives an adapter.
            this.isVisible = bundlingData.products.isNotEmpty()
            this.adapter = ProductBundlingAdapter(
                context,
                bundlingData.products,
                listener
            )
        }
    }


    fun showErrorView(message: String, action: () -> Unit) {
        binding.productBundlingRv.hide()
        // INVISIBLE keeps the loading view's layout space, so the error panel appears without the
        // section resizing.
        binding.recommendedLoading.visibility = View.INVISIBLE
        binding.errorBundling.apply {
            show()
            setErrorTitle(context.getString(R.string.message_general_title_error))
            setErrorMessage(message)
            setErrorImage(R.drawable.ic_failed_refresh)
            // Retry hides the error first and then calls action, so action can call startLoading
            // from a state with no error shown.
            setButton(context.getString(R.string.cobalagi)) {
                hideErrorView()
                action()
            }
        }
    }

    fun startLoading() {
        binding.errorBundling.hide()
        binding.productBundlingRv.hide()
        // The header image is hidden during loading; setImageHeader shows it again when content
        // arrives.
        binding.bundlingIv.hide()
        binding.recommendedLoading.apply {
            show()
            startShimmer()
        }
    }

    fun stopLoading() {
        binding.recommendedLoading.apply {
            stopShimmer()
            hide()
        }
        hideErrorView()
    }

}
