/*
 * Shows a titled, page-snapping list of product history in one of three states: a shimmer
 * placeholder, the loaded list, or an error panel with a retry button. Callers start with
 * startShimmerloading, then call either setupHistory with loaded data or showErrorView with a
 * message. Both of those first call stopShimmerloading, so the placeholder is stopped before
 * content or an error appears.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import com.dortedex.net.R
import com.dortedex.net.features.products.helper.ProductHistoryClickListener
import com.dortedex.net.features.products.ui.adapter.ProductHistoryAdapter
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.makeInvisible
import viewutils.ViewVisibilityHelper.show
import com.dortedex.net.databinding.ProductHistoryCvBinding
import app.product.model.ProductHistoryData

class ProductHistoryCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's children straight to this view.
     */
    private val binding = ProductHistoryCvBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Builds a fresh adapter over the histories list of the given data and passes the click
     * listener to it.
     */
    private fun historyAdapterSetup(
        historyProducts: ProductHistoryData,
        onHistoryClicked: ProductHistoryClickListener
    ): ProductHistoryAdapter {

        return ProductHistoryAdapter(context, historyProducts.histories, onHistoryClicked)
    }

    fun hideErrorView(){
        binding.errorView.hide()
    }

    fun setupHistory(
        historyProducts: ProductHistoryData,
        onHistoryClicked: ProductHistoryClickListener
    ) {
        // Stopping the shimmer also shows the container, and the error panel is hidden so that a
        // successful retry leaves only the list visible.
        stopShimmerloading()
        hideErrorView()
        binding.historyContainerId.show()
        binding.productHistoryLoadingCV.hide()
        binding.titleText.text = historyProducts.title
        binding.historyRecycler.apply {
            // Cleared first so that each setupHistory call starts with no fling listener before
            // PagerSnapHelper is attached to the same recycler again.
            onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = historyAdapterSetup(historyProducts, onHistoryClicked)
        }
    }

    fun showErrorView(
        message: String,
        action: () -> Unit
    ) {
        // The container is hidden after stopShimmerloading has just shown it, so only the error
        // panel remains visible.
        stopShimmerloading()
        binding.historyContainerId.hide()
        binding.errorView.apply {
            show()
            setErrorTitle(context.getString(R.string.error_title_history_product))
            setErrorMessage(message)
            setErrorImage(R.drawable.ic_error)
            // Retry hides this panel first and then runs the caller's action.
            setButton(context.getString(R.string.cobalagi)){
                hideErrorView()
                action()
            }
        }
    }

    fun startShimmerloading(){
        binding.productHistoryLoadingCV.apply {
            show()
            startLoading()
        }
        binding.historyContainerId.makeInvisible()
    }

    fun stopShimmerloading(){
        binding.historyContainerId.show()
        binding.productHistoryLoadingCV.apply {
            stopLoading()
            hide()
        }
    }
}
