/*
 * Lists home-page banner sections, each showing a title and a horizontal list of banners with its
 * own BannerAdapter. A click inside a section is passed to onBannerClick with the banner position,
 * the section name and the banner. Sections with no banners are hidden, not removed. loadMore does
 * nothing, so only the sections given to the constructor are ever shown.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import com.dortedex.net.core.BaseListAdapter
import banner.Banner
import models.BannerSection
import com.dortedex.net.databinding.BannerSectionItemBinding

class BannerSectionHomeAdapter(
    context: Context,
    list: List<BannerSection>,
    val onBannerClick: ((Int, String, Banner) -> Unit)? = null
) : BaseListAdapter<BannerSection, BannerSectionHomeAdapter.ItemViewHolder>(context, list.toMutableList(), 9) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            BannerSectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun loadMore() = Unit

    inner class ItemViewHolder(private val binding: BannerSectionItemBinding)
        : BaseViewHolder(binding.root) {

        override fun bind(item: BannerSection) {
            // Empty sections skip this block, so their title and inner adapter keep whatever an
            // earlier bind left, hidden by the visibility line below.
            if (item.banners.isNotEmpty()) {
                binding.title.text = item.name
                // A new BannerAdapter is set on every bind, so a recycled holder shows the current
                // section's banners.
                binding.bannerList.adapter = BannerAdapter(context, item.banners).apply {
                    // When onBannerClick is null, clicks are dropped.
                    setOnItemClickListener { pos, banner -> onBannerClick?.invoke(pos, item.name, banner) }
                }
                try {
                    // The check keeps a rebound holder from attaching LinearSnapHelper to the same list twice.
                    // Any exception is ignored so binding still completes.
                    if (binding.bannerList.onFlingListener == null) {
                        LinearSnapHelper().attachToRecyclerView(binding.bannerList)
                    }
                } catch (e: Exception) { /* ignore */ }
            }
            binding.root.visibility = if (item.banners.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
