/*
 * Stacks a title, a single promo banner and a horizontal promo list vertically, and routes clicks
 * from the banner or any list item to the caller's optional callback. The setters are independent,
 * so they can be called in any order, and each fills only its own part.
 */
package com.dortedex.net.features.promo.views

import models.BannerModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.promo.adapters.PromoAdapter
import com.dortedex.net.databinding.InterposePromoBinding

class InterposePromoCV : LinearLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    init { orientation = VERTICAL }

    /**
     * Because the binding is lazy, inflation happens on the first setter call, so the layout stays
     * empty until one is made.
     */
    private val binding by lazy { InterposePromoBinding.inflate(LayoutInflater.from(context), this) }

    fun setBanner(banner: BannerModel? = null, function: ((BannerModel) -> Unit)? = null) = with(binding) {
        // A null banner returns early and leaves the banner view as it was.
        banner?:return@with
        bannerView.bind(banner) { function?.invoke(it) }
    }

    fun setList(list: List<BannerModel>, function: ((BannerModel) -> Unit)? = null) = with(binding) {
        // Each call builds a new adapter and layout manager, replacing the previous list rather
        // than appending.
        val adapter = PromoAdapter(context, list) { function?.invoke(it) }

        recyclerView.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    fun setTitle(title: String) { binding.titleView.text = title }
}
