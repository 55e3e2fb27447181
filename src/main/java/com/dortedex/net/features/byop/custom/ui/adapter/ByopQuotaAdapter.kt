/*
 * Shows the main quota offers as selectable rows with volume, price and an optional discounted
 * price. Single selection is kept in each model's isSelected flag, not in the adapter. A tap
 * resets every flag, rebinds all rows so the highlight moves, and only then calls onItemClicked.
 */
package com.dortedex.net.features.byop.custom.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopQuotaBinding
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel

/** The main quota offers; tapping one makes it the only selected offer and reports it. */
class ByopQuotaAdapter(
    context: Context,
    private val data: List<ByopQuotaModel>,
    private val onItemClicked: (ByopQuotaModel) -> Unit
) : BaseListAdapter<ByopQuotaModel, ByopQuotaAdapter.ViewHolder>(context, data.toMutableList(), data.size) {

    override fun loadMore() = Unit

    inner class ViewHolder(private val binding: ItemByopQuotaBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ByopQuotaModel) {
            with(binding) {
                tvVolume.text = item.formattedVolume
                tvPrice.text = item.formattedPrice
                tvPriceDiscount.text = item.formattedDiscountedPrice
                // Example: with price and priceDisc both 50000 the discount stays hidden even when
                // its text is set; with priceDisc 45000 it shows.
                tvPriceDiscount.isVisible = item.formattedDiscountedPrice.isNotEmpty() && item.priceDisc != item.price
                root.isSelected = item.isSelected
                root.setOnClickListener {
                    // Compares by identity, so only the tapped instance is flagged even if another
                    // model equals it. The copy given to the base holds these same objects, so the
                    // rows see the new flags.
                    data.forEach { it.isSelected = it === item }
                    notifyDataSetChanged()
                    onItemClicked(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopQuotaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
