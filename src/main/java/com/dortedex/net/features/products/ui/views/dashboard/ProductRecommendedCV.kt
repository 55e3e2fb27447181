/*
 * Shows a recommended-products section that switches among three states: a shimmer loading view,
 * an error view with a retry button, and a product list. Callers start with startLoading, then
 * call either setupRecommended with data or showErrorView with a message, and each of these hides
 * the views of the other states. setupRecommended builds a fresh adapter from the item's products
 * and then inserts a copy of the first product, carrying the promo image, at index 0, so the list
 * starts with that copy ahead of the original first product.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.features.products.helper.RecommendedListener
import com.dortedex.net.features.products.ui.adapter.RecommendedProductAdapter
import com.dortedex.net.databinding.ProductRecommendedBinding
import app.product.model.ProductModel
import app.product.model.ProductRecommendedModel as RecommendedItem
import viewutils.ViewVisibilityHelper

class ProductRecommendedCV @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {
    private val binding = ProductRecommendedBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // Becomes the copy's image when the item's image is blank, and the copy is still inserted
        // with it.
        private const val BLANK_URL = ""
    }

    private fun recommendedAdapterSetup(
        recommendedItem: RecommendedItem,
        onClicked: RecommendedListener
    ) = RecommendedProductAdapter(context, recommendedItem.products, onClicked)

    // Inserts a copy of the first product, carrying the promo image, at the top of the list.
    private fun setImageInTheFirstPosition(
        recommendedItem: RecommendedItem,
        adapter: RecommendedProductAdapter
    ) {
        // Example: a blank image with three products gives a copy of product 0 whose image is
        // BLANK_URL, while a non-blank image becomes the copy's image.
        val promoImage =
            recommendedItem.image.takeIf { it.isNotBlank() && recommendedItem.products.isNotEmpty() }
                ?: BLANK_URL
        // With no products there is nothing to copy, so the method returns and nothing is
        // inserted.
        val recommendedPromo = recommendedItem.products.firstOrNull()?.copy(image = promoImage) ?: return
        adapter.setPromoImage(recommendedPromo)
    }

    private fun RecommendedProductAdapter.setPromoImage(recommendedPromo: ProductModel) {
        addIntoSpecificPosition(recommendedPromo, 0)
    }

    fun hideErrorView() = with(binding.errorRecommended) {
        ViewVisibilityHelper.hide(this)
    }

    fun setupRecommended(recommendedItem: RecommendedItem, onClicked: RecommendedListener) {
        // Clears the loading and error states before the list is shown.
        stopLoading()
        hideErrorView()
        with(binding.productsRv) {
            // The list is hidden when there are no products, so an empty item shows neither list,
            // loading view nor error view.
            this.isVisible = recommendedItem.products.isNotEmpty()
            val adapter = recommendedAdapterSetup(
                recommendedItem,
                onClicked
            )
            setAdapter(adapter)
            // Runs after the adapter is built from the products, so the promo copy lands ahead of
            // them at index 0.
            setImageInTheFirstPosition(recommendedItem, adapter)
        }
    }

    fun showErrorView(message: String, action: () -> Unit) {
        with(binding) {
            ViewVisibilityHelper.hide(productsRv)
            // The loading view is set to INVISIBLE directly, which keeps its layout space.
            loadingView.visibility = View.INVISIBLE
            with(errorRecommended) {
                ViewVisibilityHelper.show(this)
                setErrorTitle(context.getString(R.string.message_general_title_error))
                setErrorMessage(message)
                setErrorImage(R.drawable.ic_product_error)
                // Retry hides the error view first and then runs the caller's action.
                setButton(context.getString(R.string.cobalagi)) {
                    hideErrorView()
                    action()
                }
            }
        }
    }

    /**
     * Hides the error view and the list before showing the shimmer, so only the loading state is
     * visible.
     */
    fun startLoading() =
        with(binding) {
            ViewVisibilityHelper.hide(errorRecommended)
            ViewVisibilityHelper.hide(productsRv)
            with(loadingView) {
                ViewVisibilityHelper.show(this)
                startShimmer()
            }
        }

    /**
     * Does not show the list, because setupRecommended sets the list's visibility afterwards.
     */
    fun stopLoading() =
        with(binding.loadingView) {
            stopShimmer()
            ViewVisibilityHelper.hide(this)
            hideErrorView()
        }
}
