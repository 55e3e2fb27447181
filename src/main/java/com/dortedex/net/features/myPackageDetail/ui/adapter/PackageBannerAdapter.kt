/*
 * Inflates one banner row per PackageBanner, loading its image with Glide and using its title as
 * the image's content description. The click listener is optional, and a null listener makes taps
 * do nothing.
 */
package com.dortedex.net.features.myPackageDetail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemPackageBannerBinding
import models.PackageBanner

/** The package page's promo banners; a tap hands the banner and its position on. */
class PackageBannerAdapter(
    private val activityContext: Context,
    private val navigationLinks: List<PackageBanner>,
    private val onItemClickListener: ((PackageBanner, Int) -> Unit)?
) : RecyclerView.Adapter<PackageBannerAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemPackageBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPackageBannerBinding.inflate(LayoutInflater.from(activityContext), parent, false))

    override fun getItemCount() = navigationLinks.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val banner = navigationLinks[position]
        bannerIv.contentDescription = banner.title
        Glide.with(bannerIv).load(banner.image).into(bannerIv)
        root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // The banner is looked up from the position at tap time, so the callback gets the item
            // and index the row holds now; NO_POSITION is skipped.
            if (pos != RecyclerView.NO_POSITION) onItemClickListener?.invoke(navigationLinks[pos], pos)
        }
    }
}
