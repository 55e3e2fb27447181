/*
 * Shows a list of product categories, with a shimmer placeholder list while loading.
 * setProductCategories first reports the already-selected categories to onClick. It then ends
 * loading and installs an adapter that calls the same onClick when the user picks a category.
 */
package com.dortedex.net.features.products.ui.views.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.features.products.ui.adapter.ProductCategoryAdapter
import com.dortedex.net.features.products.ui.adapter.ShimmerPlaceholderAdapter
import com.dortedex.net.databinding.ProductCategoryBinding
import app.product.model.ProductCategory
import viewutils.ViewVisibilityHelper

class ProductCategoryCV @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {
    private val binding = ProductCategoryBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Despite the name, onClick runs for every selected category and not just the first: two
     * selected items give two calls, and none gives no call.
     */
    private fun List<ProductCategory>.invokeFirstSelected(onClick: (ProductCategory) -> Unit) =
        forEach { if (it.isSelected) onClick(it) }

    fun setProductCategories(
        listCategory: List<ProductCategory>,
        onClick: (ProductCategory) -> Unit
    ) {
        // Runs before the adapter is set, so the caller receives the initial selection without a
        // tap.
        listCategory.invokeFirstSelected(onClick)
        stopLoading()
        ViewVisibilityHelper.show(binding.categoryRv)
        binding.categoryRv.adapter = ProductCategoryAdapter(context, listCategory).apply {
            setOnUpdateCategoryClickListener {
                onClick(it)
            }
        }
    }

    fun startLoading() = with(binding) {
        ViewVisibilityHelper.show(shimmer)
        shimmer.startShimmer()

        ViewVisibilityHelper.show(shimmerRv)
        // Five placeholder entries give five shimmer items.
        shimmerRv.adapter = ShimmerPlaceholderAdapter(
            shimmerRv.context,
            MutableList(5) {
                0
            }
        )
    }

    /**
     * Only the shimmer is hidden and stopped here, and the visibility of shimmerRv is left
     * unchanged.
     */
    fun stopLoading() = with(binding.shimmer) {
        ViewVisibilityHelper.hide(this)
        stopShimmer()
    }
}
