/*
 * Shows one row per key of a category map, each with a title and a nested ByopSatuanItemsAdapter
 * built from that key's item list. Item-added events from a nested adapter go up through this
 * adapter's onItemAdded, which the caller sets.
 */
package com.dortedex.net.features.byop.addon.ui.adapter.satuan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.core.BaseListAdapter
import app.util2.dpToPx
import byopmodels.ByopSatuanItem
import com.dortedex.net.databinding.ItemByopSatuanCategoriesBinding

/**
 * Row order follows the map's key order. The keys are copied into a new list when the adapter is
 * built.
 */
class ByopSatuanCategoriesAdapter(context: Context, val data: Map<String, List<ByopSatuanItem>>): BaseListAdapter<String, ByopSatuanCategoriesAdapter.ItemViewHolder>(context, data.keys.toMutableList(), data.size) {

    var onItemAdded: ((ByopSatuanItem) -> Unit)? = null

    inner class ItemViewHolder(val binding: ItemByopSatuanCategoriesBinding): BaseViewHolder(binding.root) {
        override fun bind(item: String) {
            with(binding){
                // The first category gets extra top and start margin
                when(layoutPosition){
                    0 -> {
                        val marginLayoutParams = title.layoutParams as ViewGroup.MarginLayoutParams
                        marginLayoutParams.setMargins(16.dpToPx, 16.dpToPx, 0, 0)
                        title.layoutParams = marginLayoutParams
                    }
                }

                // A key missing from the map gives an empty nested list. Copying the list keeps
                // the nested adapter from holding the map's own list.
                val satuanList = (data[item]?:mutableListOf()).toMutableList()
                val satuanAdapter = ByopSatuanItemsAdapter(context, satuanList)

                title.text = item
                recyclerView.adapter = satuanAdapter
                // The outer callback is read when an item is added, not when the row is bound.
                // Setting onItemAdded later still works, and while it is null, events are dropped.
                satuanAdapter.onItemAdded = {item ->
                    onItemAdded?.invoke(item)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemByopSatuanCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * Does nothing, because every category comes from the map given at construction.
     */
    override fun loadMore() {}
}
