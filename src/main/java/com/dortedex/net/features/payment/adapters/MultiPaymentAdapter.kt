/*
 * Lists payment methods in a RecyclerView. Each row is drawn by the paymentMethod view in its
 * binding, which gets the item and a tap callback. Taps are passed on to the optional onClick.
 */
package com.dortedex.net.features.payment.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.databinding.ItemMultiPaymentBinding as PaymentMethodBinding

class MultiPaymentAdapter(
    context: Context,
    items: List<PaymentMethodModel>,
    val onClick: ((item: PaymentMethodModel) -> Unit)? = null
): BaseListAdapter<PaymentMethodModel, MultiPaymentAdapter.ViewHolder>(
    context, items.toMutableList(), 9
) {
    override fun loadMore() {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        val binding = PaymentMethodBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: PaymentMethodBinding):
        BaseViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: PaymentMethodModel) {
            // If onClick is null, taps still reach this lambda but do nothing.
            binding.paymentMethod.bind(item) {
                onClick?.invoke(it)
            }
        }

    }
}
