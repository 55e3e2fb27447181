/*
 * Shows each summary product as a row with its formatted name and formatted price, built on
 * BaseListAdapter. The given list is copied into a new mutable list, with its size passed along.
 * loadMore does nothing, so the list never grows by paging.
 */
package com.dortedex.net.features.byop.confirmation.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.byop2.SummaryProductModel
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopSummaryProductBinding

/** The summary's products, each with its formatted name and price. */
class ByopSummaryAdapter(context: Context, list: List<SummaryProductModel>) :
    BaseListAdapter<SummaryProductModel, ByopSummaryAdapter.ViewHolder>(context, list.toMutableList(), list.size) {

    /**
     * Left empty because the whole summary arrives at once.
     */
    override fun loadMore() = Unit

    inner class ViewHolder(private val binding: ItemByopSummaryProductBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: SummaryProductModel) {
            binding.tvName.text = item.formattedName
            binding.tvPrice.text = item.formattedPrice
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopSummaryProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
