/*
 * Shows payment methods grouped by category. Each row sets the category title and builds a nested
 * vertical list backed by a MultiPaymentAdapter over that category's payments. The outer onClick
 * is passed down, so a tap on any nested method reaches the caller with that PaymentMethodModel.
 */
package com.dortedex.net.features.payment.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.payment.models.PaymentMethodModel
import models.MultiPaymentItem
import com.dortedex.net.databinding.PaymentMethodCategoryBinding

class PaymentMethodCategoryAdapter(
    context: Context,
    items: List<MultiPaymentItem>,
    val onClick: ((item: PaymentMethodModel) -> Unit)? = null
): BaseListAdapter<MultiPaymentItem, PaymentMethodCategoryAdapter.ViewHolder>(
    context, items.toMutableList(), 9
) {
    override fun loadMore() {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PaymentMethodCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: PaymentMethodCategoryBinding):
        BaseViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: MultiPaymentItem) {
            binding.run {
                categoryTitle.text = item.category

                paymentList.apply {
                    // A category with no payments hides its payment list, but the title row stays.
                    visibility =
                        if (item.payments.orEmpty().isNotEmpty()) View.VISIBLE else View.GONE
                    // A new layout manager and adapter are set on every bind, so a recycled row
                    // never keeps the previous category's payments.
                    layoutManager = LinearLayoutManager(context)
                    // Null payments become an empty list, so the adapter is still built, with no
                    // rows, behind the hidden list.
                    adapter = MultiPaymentAdapter(
                        context, item.payments.orEmpty()
                    ) { onClick?.invoke(it) }
                }
            }
        }

    }
}
