/*
 * Shows a quota's ribbons as rows with text, a Glide-loaded icon and the ribbon's background
 * colour. Only colour strings that Color.parseColor accepts are applied.
 */
package com.dortedex.net.features.byop.custom.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopIconNameBinding
import com.dortedex.net.features.byop.others.models.ByopRibbonModel

/** A quota's ribbons: icon and text on the ribbon's colour (an unreadable colour is left out). */
class ByopRibbonAdapter(context: Context, list: List<ByopRibbonModel>) :
    BaseListAdapter<ByopRibbonModel, ByopRibbonAdapter.ViewHolder>(context, list.toMutableList(), list.size) {

    override fun loadMore() = Unit

    /**
     * Inner, so bind can use the adapter's context for Glide.
     */
    inner class ViewHolder(private val binding: ItemByopIconNameBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ByopRibbonModel) {
            binding.tvName.text = item.text
            Glide.with(context).load(item.icon).into(binding.ivIcon)
            // "#FF6600" parses to opaque orange and is set. A string parseColor rejects throws,
            // runCatching absorbs the exception, and the row keeps whatever background it already
            // had.
            runCatching { Color.parseColor(item.backgroundColor) }.onSuccess { binding.root.setBackgroundColor(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopIconNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
