/*
 * Shows cross-sell items under a heading in a horizontal list backed by a CrossSellAdapter.
 * setItems fills the adapter and attaches an ItemActionListener, which updates the adapter's
 * selection before passing each item action on to the caller's lambda.
 */
package com.dortedex.net.customViews

import adapters.CrossSellAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.payment.models.CrossSellItem as PaymentItem
import com.dortedex.net.payment.models.PaymentOption
import com.dortedex.net.databinding.CrossSellBinding

class CrossSellCV(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = CrossSellBinding.inflate(LayoutInflater.from(context), this)

    fun setItems(
        headingText: String,
        data: List<PaymentItem>,
        contentItem: Int,
        isLoadMore: Boolean,
        action: ((loadMore: PaymentOption, it: Any, position: Int, addPackage: Boolean) -> Unit)?
    ) {
        binding.apply {
            tvHeading.text = headingText
            // Each call builds a fresh adapter and listener, so any earlier selection is
            // discarded; items go in through addItems rather than through the constructor list.
            val adapter = CrossSellAdapter(
                context,
                mutableListOf(),
                contentItem,
                isLoadMore
            )
            adapter.clear()
            adapter.addItems(data)
            adapter.notifyDataSetChanged()
            adapter.setListener(ItemActionListener(adapter, action))
            rvItems.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }
        }
    }

    private class ItemActionListener(private val adapter: CrossSellAdapter, private val onClick: ((loadMore: PaymentOption, it: Any, position: Int, addPackage: Boolean) -> Unit)?) :
        CrossSellAdapter.CategoryPackageAdapter {
        override fun onItemAction(
            loadMore: PaymentOption,
            position: Int,
            addPackage: Boolean,
            it: Any
        ) {
            // A value equal to the string "insert" selects the row at position, and every other
            // value clears the selection. Only that position is redrawn, then the original
            // arguments are passed on unchanged, or dropped when the lambda is null.
            when (it) {
                "insert" -> adapter.selectItem(position)
                else -> adapter.clearSelection()
            }
            adapter.notifyItemChanged(position)
            onClick?.invoke(loadMore, it, position, addPackage)
        }


    }


}
