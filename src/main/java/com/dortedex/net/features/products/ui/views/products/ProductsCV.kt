/*
 * Shows a product list grouped by sub-category, with loading, empty and error states. The state
 * methods switch visibility among the scroll content, the empty view, the error view and the
 * loading view. setAdapter has to run before updateSubCategories, which does nothing while the
 * adapter is null. The adapter's click callback reads onItemClickListener at click time, so
 * setOnProductClicked can be called before or after setAdapter.
 */
package com.dortedex.net.features.products.ui.views.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.features.products.ui.adapter.ProductSubCategoryAdapter
import com.dortedex.net.databinding.ProductsCvBinding
import app.product.model.ProductModel
import app.product.model.ProductSubCategoryModel as ProductSubCategory
import viewutils.ViewVisibilityHelper

class ProductsCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ProductsCvBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until setAdapter runs, and replaced by a new empty adapter on each call.
     */
    private var subCategoryAdapter: ProductSubCategoryAdapter? = null
    private var onItemClickListener: ((ProductModel, Int) -> Unit)? = null

    fun setAdapter() {
        // Starts with no items, and the data arrives later through updateSubCategories.
        subCategoryAdapter = ProductSubCategoryAdapter(context, emptyList()) { product: ProductModel, position: Int ->
            onItemClickListener?.invoke(product, position)
        }
        binding.subCategoryRv.adapter = subCategoryAdapter
    }

    fun setEmpty() {
        ViewVisibilityHelper.hide(binding.nestedSv)
        binding.productsEmptyCv.apply {
            bind(
                title = context.getString(R.string.title_empty_products),
                description = context.getString(R.string.message_empty_products)
            )
            ViewVisibilityHelper.show(this)
        }
        ViewVisibilityHelper.hide(binding.productsErrorCv)
        stopLoading()
    }

    fun setError(
        message: String,
        action: () -> Unit,
    ) {
        // Only the error view is shown here, and the content, empty and loading views keep their
        // current visibility.
        binding.productsErrorCv.apply {
            ViewVisibilityHelper.show(this)
            setErrorTitle(context.getString(R.string.message_general_title_error))
            setErrorMessage(message)
            setErrorImage(R.drawable.img_error_page)
            setButton(context.getString(R.string.cobalagi)) {
                // Retry hides the error view before running the caller's action.
                ViewVisibilityHelper.hide(binding.productsErrorCv)
                action()
            }
        }
    }

    fun setOnProductClicked(action: (ProductModel, Int) -> Unit) {
        onItemClickListener = action
    }

    fun setSuccess() {
        ViewVisibilityHelper.show(binding.nestedSv)
        ViewVisibilityHelper.hide(binding.productsEmptyCv)
        ViewVisibilityHelper.hide(binding.productsErrorCv)
        stopLoading()
    }

    fun startLoading() {
        ViewVisibilityHelper.hide(binding.nestedSv)
        ViewVisibilityHelper.hide(binding.productsEmptyCv)
        ViewVisibilityHelper.hide(binding.productsErrorCv)
        binding.loadingView.apply {
            ViewVisibilityHelper.show(this)
            // Inside apply the loading view is the nearest receiver, so this startLoading is
            // looked up on the loading view before ProductsCV.
            startLoading()
        }
    }

    fun stopLoading() {
        binding.loadingView.apply {
            ViewVisibilityHelper.hide(this)
            stopLoadingView()
        }
    }

    fun updateDescription(description: String) {
        binding.description.apply {
            // Blank text hides the field, and the text is set either way.
            isVisible = description.isNotBlank()
            text = description
        }
    }

    fun updateSubCategories(productSubCategory: List<ProductSubCategory>) {
        // If setAdapter has not run yet, this call has no effect.
        subCategoryAdapter?.setNewItems(productSubCategory)
    }
}
