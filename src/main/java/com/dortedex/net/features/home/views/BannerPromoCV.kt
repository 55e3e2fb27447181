/*
 * Compound view that inflates a banner layout and, when bound, lists the given promo banners
 * vertically. Each banner tap is relayed unchanged to the caller's listener.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.balance.BannersItemModel as PromoBanner
import com.dortedex.net.R
import com.dortedex.net.features.home.adapters.BannerPromoAdapter
import com.dortedex.net.ui.homePage.home.models.PromoModel
import com.dortedex.net.features.home.listeners.BannerClickListener

class BannerPromoCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    init {
        // Passing attachToRoot true makes this ConstraintLayout the direct parent of the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.cv_banner_promo, this, true)
    }

    fun bind(
        banners: PromoModel,
        onItemClick: BannerClickListener
    ) {
        // Each bind call installs a new layout manager and adapter, so rebinding starts the list
        // from the top.
        findViewById<RecyclerView>(R.id.rvBanner).apply {
            layoutManager = LinearLayoutManager(context)
            // The anonymous listener forwards position, value and banner to onItemClick as they
            // are.
            adapter = BannerPromoAdapter(context, banners, object : BannerClickListener {
                override fun onClick(position: Int, value: String?, banner: PromoBanner) {
                    onItemClick.onClick(position, value, banner)
                }
            })
        }
    }
}
