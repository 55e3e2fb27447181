/*
 * Lists a bundle's product information as rows in the same card layout the persona screens use.
 * Each row fills only the title, with the name, and the icon, through Glide. The rows have no
 * click handling.
 */
package com.dortedex.net.features.byop.recommendation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byop.ui.ProductInformation
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemByopRecommendationBinding

/** The quota and bonus rows of a recommended bundle: icon and name of each. */
class ProductInfoAdapter(
    private val context: Context,
    private val items: List<ProductInformation>
) : RecyclerView.Adapter<ProductInfoAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemByopRecommendationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopRecommendationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.itemTitleTv.text = item.name
        // Glide replaces any earlier request on this ImageView, so a recycled row does not keep
        // loading the previous item's icon.
        Glide.with(context).load(item.icon).into(holder.binding.itemIconIv)
    }
}
