/*
 * For each Promo, shows its title and subtitle and rebuilds a row of square banner images in the
 * holder's container. A tap goes to the BannerClickListener with the banner's index inside its
 * promo, the promo title and the banner.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemHomeBannerPromoBinding
import com.dortedex.net.features.home.listeners.BannerClickListener
import models.Promo

/** The home promo sections: each one's title, subtitle and a row of its banners. */
class BannerPromoAdapter(
    private val context: Context,
    private val items: List<Promo>,
    private val listener: BannerClickListener
) : RecyclerView.Adapter<BannerPromoAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemHomeBannerPromoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemHomeBannerPromoBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val promo = items[position]
        titleTv.text = promo.title.orEmpty()
        subtitleTv.text = promo.subtitle.orEmpty()
        // Holders are reused, so old banners are removed first; without this, a recycled row would
        // also show banners from an earlier promo.
        bannerContainer.removeAllViews()
        // Same dp-to-pixel step as BannerAdapter: 120 dp at density 3.0 is 360 px.
        val size = (BANNER_SIZE_DP * context.resources.displayMetrics.density).toInt()
        // A null banner list draws no banners and leaves the row empty.
        promo.banners.orEmpty().forEachIndexed { index, banner ->
            val image = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size)
                contentDescription = banner.title
                // promo.title may be null here, and it is passed on as is, unlike the title text
                // above, which uses orEmpty.
                setOnClickListener { listener.onClick(index, promo.title, banner) }
            }
            Glide.with(image).load(banner.image).into(image)
            bannerContainer.addView(image)
        }
    }

    private companion object {
        const val BANNER_SIZE_DP = 120
    }
}
