/*
 * Lists validity periods as text rows and passes the tapped model to onClick. It keeps no
 * selection of its own, so any highlighting is left to the caller.
 */
package com.dortedex.net.features.byop.custom.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopValidityBinding
import validitymodels.ByopValidityModel

/** The validity periods; a tapped row reports its item. */
class ByopValidityAdapter(
    context: Context,
    list: List<ByopValidityModel>,
    private val onClick: (ByopValidityModel) -> Unit
) : BaseListAdapter<ByopValidityModel, ByopValidityAdapter.ViewHolder>(context, list.toMutableList(), list.size) {

    override fun loadMore() = Unit

    inner class ViewHolder(private val binding: ItemByopValidityBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ByopValidityModel) {
            binding.tvValidity.text = item.validity
            // The listener is set again on each bind, so a recycled row reports the item it shows
            // now rather than an earlier one.
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopValidityBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
