/*
 * Shows up to ten product categories, with an others entry when more exist. It switches between a
 * loading view, the list and an error panel with retry. setLoading hides both the list and the
 * error panel, and setProductCategories or setError then end the loading. Retry hides the error
 * panel before it calls the caller's action.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dortedex.net.R
import com.dortedex.net.features.products.models.model.ProductMenuCategoryModel
import com.dortedex.net.features.products.ui.adapter.ProductCategoriesAdapter
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import com.dortedex.net.databinding.ProductMenuCategoriesCvBinding

class ProductMenuCategoriesCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ProductMenuCategoriesCvBinding.inflate(LayoutInflater.from(context), this)

    fun setError(
        message: String,
        action: () -> Unit,
    ){
        stopLoading()
        binding.errorLl.show()
        binding.errorView.apply {
            setErrorTitle(context.getString(R.string.message_general_title_error))
            setErrorMessage(message)
            setErrorImage(R.drawable.ic_error)
            setButton(context.getString(R.string.cobalagi)) {
                binding.errorLl.hide()
                action()
            }
        }
    }

    fun setLoading(){
        binding.loadingView.apply {
            show()
            startLoading()
        }
        binding.mainCl.hide()
        binding.errorLl.hide()
    }

    fun setProductCategories(
        listCategory: List<ProductMenuCategoryModel>,
        onClick: (String) -> Unit,
        onOthersClick: () -> Unit
    ) {
        binding.mainCl.show()
        stopLoading()
        // Only the first ten are shown. With twelve categories, the first ten are listed and
        // othersView is visible; with exactly ten, othersView is GONE. take keeps all of a shorter
        // list.
        val categories = listCategory.take(10)
        binding.othersView.apply {
            visibility = if (listCategory.size > 10) View.VISIBLE else View.GONE
            setOnClickListener { onOthersClick() }
        }

        // A new adapter is built on each call, which replaces the previous list.
        binding.recycler.adapter = ProductCategoriesAdapter(
            context, categories, onClick
        )
    }

    fun setProductCategoriesTitle(
        title: String
    ){
        // A blank title leaves the current text unchanged.
        if(title.isNotBlank()) binding.titleText.text = title
    }

    fun stopLoading(){
        binding.loadingView.apply {
            hide()
            stopLoading()
        }
    }
}
