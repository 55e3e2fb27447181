/*
 * Hosts a recommended-products grid and switches it between loading, success, empty and error
 * states by toggling nestedSv, the empty view, the error view and the loading view through
 * ViewVisibilityHelper. setAdapter must run before updateProducts, which does nothing while
 * productAdapter is null. Clicks from the adapter go through onItemClickListener, which is read
 * only when a click happens.
 */
package com.dortedex.net.features.products.ui.views.products

import viewutils.ViewVisibilityHelper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.extensions.spToDp
import com.dortedex.net.features.products.ui.adapter.ProductAdapter

import com.dortedex.net.databinding.ProductsRecommendedBinding

import app.product.model.ProductModel

class ProductsRecommendedCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The binding is created with this FrameLayout passed as parent, so its views belong to this
     * view from construction on.
     */
    private val binding: ProductsRecommendedBinding = ProductsRecommendedBinding.inflate(LayoutInflater.from(context),this)
    private var productAdapter: ProductAdapter? = null
    /**
     * This stays null until setOnProductClicked is called, and the safe call in the adapter's
     * lambda drops any earlier clicks.
     */
    private var onItemClickListener: ((ProductModel,Int) -> Unit)? = null

    fun setAdapter() {
        // The adapter starts with an empty list, and items arrive through updateProducts. The
        // lambda looks up onItemClickListener on each click, so setOnProductClicked also takes
        // effect when called after setAdapter.
        productAdapter = ProductAdapter(
            context,
            listOf(),
            { productModel, position -> onItemClickListener?.invoke(productModel, position) }
        )
        binding.productsRv.apply {
            this.adapter = this@ProductsRecommendedCV.productAdapter
            this.addItemDecoration(GridSpacingDecoration())
        }
    }

    fun setEmpty() {
        with(binding) {
            with(ViewVisibilityHelper) {
                nestedSv.gone()
                // No icon is passed, so the empty view keeps whatever image its layout or an
                // earlier bind gave it.
                productsEmptyCv.bind(
                    title = productsEmptyCv.context.getString(R.string.title_empty_products),
                    description = productsEmptyCv.context.getString(R.string.message_empty_products)
                )
                productsEmptyCv.visible()
                productsErrorCv.gone()
                // stopLoading also hides the loading view, so reaching this state ends the
                // shimmer.
                stopLoading()
            }
        }
    }

    fun setSuccess() {
        with(binding) {
            with(ViewVisibilityHelper) {
                nestedSv.visible()
                productsEmptyCv.gone()
                productsErrorCv.gone()
                stopLoading()
            }
        }
    }

    fun setError(message: String, action: () -> Unit) {
        with(binding) {
            with(ViewVisibilityHelper) {
                // Unlike the other states, this one leaves nestedSv, the empty view and the
                // loading view as they are.
                productsErrorCv.visible()
                productsErrorCv.apply {
                    setErrorTitle(context.getString(R.string.title_general_error_products))
                    setErrorMessage(message)
                    setErrorImage(R.drawable.ic_service_error)
                    setButton(context.getString(R.string.cobalagi)) {
                        // The retry button hides the error view before running action, so the
                        // caller's retry starts with the error view gone.
                        binding.productsErrorCv.gone()
                        action()
                    }
                }
            }
        }
    }

    fun startLoading() {
        with(binding) {
            with(ViewVisibilityHelper) {
                nestedSv.gone()
                productsEmptyCv.gone()
                productsErrorCv.gone()
                productsRecommendedLoadingCv.visible()
                // The loading view is made visible before its shimmer starts, and stopLoading
                // undoes both steps.
                productsRecommendedLoadingCv.startLoading()
            }
        }
    }

    fun setOnProductClicked(action: (ProductModel, Int) -> Unit) {
        this.onItemClickListener = action
    }

    fun updateProducts(products: List<ProductModel>) {
        productAdapter?.setNewItems(products)
    }

    fun updateDescription(description: String) {
        binding.descriptionTv.apply {
            // A blank description such as "  " hides the text view, though the text is still
            // assigned.
            isVisible = description.isNotBlank()
            text = description
        }
    }

    fun stopLoading() {
        with(ViewVisibilityHelper) {
            binding.productsRecommendedLoadingCv.run {
                gone()
                stopLoadingView()
            }
        }
    }

    // Spacing between the two columns: right-column items get a left gap, left-column items a right gap.
    internal class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: android.view.View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // For a view with no adapter position, getChildAdapterPosition returns -1, and -1 % 2
            // is -1, so the view gets left-column spacing.
            if(isRightPosition(parent, view)) {
                outRect.left = 6.spToDp()
                outRect.right = 0.spToDp()
            }else {
                outRect.left = 0.spToDp()
                outRect.right = 6.spToDp()
            }
        }

        private fun isRightPosition(parent: RecyclerView, view: android.view.View): Boolean {
            val currentChildViewIndex = parent.getChildAdapterPosition(view)
            // Even currentChildViewIndex values get a right gap and odd ones a left gap: 0 gets right
            // 6, 1 gets left 6 and 2 gets right 6, each passed through spToDp.
            return currentChildViewIndex % 2 ==1
        }
    }
}
