/*
 * Binds each ProductBanner to an image row. Glide loads the banner's image into the view, and the
 * banner's title becomes the view's content description. The banner list is fixed at construction
 * and never changes here.
 */
package com.dortedex.net.features.products.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductBanner
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemProductBannerBinding

/** The promo banners; a tap hands the banner on. */
class ProductBannerAdapter(
    private val context: Context,
    private val banners: List<ProductBanner>,
    private val onClick: (ProductBanner) -> Unit
) : RecyclerView.Adapter<ProductBannerAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemProductBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductBannerBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = banners.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val banner = banners[position]
        image.contentDescription = banner.title
        // Loading into a recycled view replaces any request Glide had pending for it, so a fast
        // scroll does not leave an earlier banner's image in place.
        Glide.with(context).load(banner.image).into(image)
        root.setOnClickListener { onClick(banner) }
    }
}
