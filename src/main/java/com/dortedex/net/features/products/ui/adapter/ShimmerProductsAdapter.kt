/*
 * Draws one inflated loading row per element of items, whatever the elements hold. An empty list
 * shows nothing. Rows are never changed after inflation, because onBindViewHolder does no work.
 */
package com.dortedex.net.features.products.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemProductMenuCategoryLoadingBinding

/** One grey placeholder per item while the list loads. */
class ShimmerProductsAdapter(
    private val context: Context,
    private val items: List<Int>
) : RecyclerView.Adapter<ShimmerProductsAdapter.ViewHolder>() {

    inner class ViewHolder(binding: ItemProductMenuCategoryLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductMenuCategoryLoadingBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
}
