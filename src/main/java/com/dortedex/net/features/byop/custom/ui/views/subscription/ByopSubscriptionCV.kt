/*
 * Shows a subscription section as one of several states (loading shimmer, error card, locked view,
 * or product lists) by switching the visibility of child views in an inflated binding. bind fills
 * the product list, setEPSubscriptionView fills the editable list, setError shows a retry card and
 * setLoading starts the shimmer. bind, resetSubscriptionView and setError all stop the shimmer, so
 * one of them should follow setLoading. updateSubscriptionListView only has an effect after bind
 * has created an adapter.
 */
package com.dortedex.net.features.byop.custom.ui.views.subscription

import viewutils.ViewVisibilityHelper
import productmodels.ByopProduct
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.features.byop.custom.ui.adapter.ByopSubscriptionAdapter
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.dortedex.net.databinding.ByopSubscriptionBinding

class ByopSubscriptionCV @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
): FrameLayout(context, attributeSet) {

    /**
     * Null until the first bind call, so updateSubscriptionListView does nothing before that.
     */
    private var subsAdapter: ByopSubscriptionAdapter? = null

    /**
     * Inflated with attach set to true, so the layout becomes a child of this view during
     * construction.
     */
    private val binding = ByopSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)

    private fun stopLoading() {
        binding.loading.apply {
            stopLoading()
            ViewVisibilityHelper.hide(this)
        }
    }

    fun bind(
        products: List<ByopProduct>,
        function: ((ByopProduct) -> Unit)? = null
    ) {
        ViewVisibilityHelper.hide(binding.lockedView)
        ViewVisibilityHelper.show(binding.mainCl)
        ViewVisibilityHelper.hide(binding.errorCv)
        // With an empty list the "add others" text and the recycler are both hidden, while mainCl
        // stays visible.
        binding.addOthersTv.isVisible = products.isNotEmpty()
        // Each call builds a new adapter, so later refreshes only reach the list from the most
        // recent bind.
        subsAdapter = ByopSubscriptionAdapter(context, products, function)
        binding.productRv.apply {
            isVisible = products.isNotEmpty()
            adapter = subsAdapter
        }
        stopLoading()
    }

    fun updateSubscriptionListView() {
        subsAdapter?.notifyDataSetChanged()
    }

    /**
     * Puts the section into its locked state: mainCl stays visible but its list sections are
     * hidden and lockedView is shown over them.
     */
    fun resetSubscriptionView() {
        with(binding) {
            ViewVisibilityHelper.hide(epSubscriptionCv)
            ViewVisibilityHelper.hide(addOthersTv)
            ViewVisibilityHelper.hide(productRv)
            ViewVisibilityHelper.hide(errorCv)
            ViewVisibilityHelper.show(mainCl)
            ViewVisibilityHelper.show(lockedView)
        }
        stopLoading()
    }

    /**
     * Does not touch loading, mainCl or errorCv. Because addOthersTv is also set in bind, the last
     * caller decides its visibility. For example, bind with three products followed by this call
     * with an empty list hides it.
     */
    fun setEPSubscriptionView(
        products: List<ByopEditableModel>,
        function: ((ByopEditableModel) -> Unit)? = null,
        functionDelete: ((ByopEditableModel) -> Unit)? = null,
    ) {
        with(binding) {
            epSubscriptionCv.apply {
                isVisible = products.isNotEmpty()
                bind(
                    context.getString(R.string.description_added),
                    products,
                    onClickDelete = functionDelete,
                    onClickEdit = function,
                )
            }
            addOthersTv.isVisible = products.isNotEmpty()
        }
    }

    fun setError(
        message: String,
        onRefresh: () -> Unit,
    ) {
        binding.errorCv.apply {
            setErrorImage(R.drawable.ic_error_illustration_booket)
            setErrorTitle(context.getString(R.string.message_general_title_error))
            setErrorMessage(message)
            // The button only calls onRefresh and does not switch to loading itself, so the caller
            // must call setLoading if a shimmer is wanted.
            setButton(context.getString(R.string.cobalagi)) { onRefresh() }
            ViewVisibilityHelper.show(this)
        }
        stopLoading()
        ViewVisibilityHelper.hide(binding.mainCl)
    }

    /**
     * Hides every content container and leaves the shimmer running until bind,
     * resetSubscriptionView or setError stops it.
     */
    fun setLoading() {
        ViewVisibilityHelper.hide(binding.mainCl)
        ViewVisibilityHelper.hide(binding.errorCv)
        ViewVisibilityHelper.hide(binding.lockedView)
        binding.loading.apply {
            startLoading()
            ViewVisibilityHelper.show(this)
        }
    }

}
