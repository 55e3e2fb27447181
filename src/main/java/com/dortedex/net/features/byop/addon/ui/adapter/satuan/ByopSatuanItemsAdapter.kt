/*
 * Lists one category's ByopSatuanItem rows through BaseListAdapter, which receives the caller's
 * own mutable list and its size. loadMore is a no-op. Each row shows a name and an icon, and its
 * add button hands the item to onItemAdded.
 */
package com.dortedex.net.features.byop.addon.ui.adapter.satuan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import byopmodels.ByopSatuanItem
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopSatuanBinding

/** The single add-ons of one category; the add button reports its row's item. */
class ByopSatuanItemsAdapter(context: Context, items: MutableList<ByopSatuanItem>) :
    BaseListAdapter<ByopSatuanItem, ByopSatuanItemsAdapter.ViewHolder>(context, items, items.size) {

    /**
     * Public and nullable; with no listener set, taps on add are ignored.
     */
    var onItemAdded: ((ByopSatuanItem) -> Unit)? = null

    override fun loadMore() = Unit

    inner class ViewHolder(private val binding: ItemByopSatuanBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ByopSatuanItem) {
            with(binding) {
                tvName.text = item.name
                // A failed icon load falls back to the list-package placeholder.
                Glide.with(context).load(item.icon).error(R.drawable.placeholder_listpackage).into(ivLogo)
                btnAdd.setOnClickListener { onItemAdded?.invoke(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopSatuanBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
