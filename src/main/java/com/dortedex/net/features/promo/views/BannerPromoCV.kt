/*
 * Shows one promo banner: Glide loads the image, and unless the model is image-only, a detail
 * block shows the title, subtitle, discounted price and the struck-through original price. bind
 * hides the detail block first, and setDetailView shows it again, so a reused view bound to an
 * image-only banner keeps no stale details. A click on the whole view passes the bound model to
 * the optional callback.
 */
package com.dortedex.net.features.promo.views

import models.BannerModel
import viewutils.ViewVisibilityHelper
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ViewBannerPromoBinding as BannerPromoBinding

class BannerPromoCV : FrameLayout {
    private val binding = BannerPromoBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    private fun setDetailView(data: BannerModel) = with(binding) {
        titleView.text = data.title
        subtitleView.text = data.subtitle
        priceDiscView.text = data.priceDisc
        with(priceView) {
            text = data.price
            // OR-ing the flag keeps any existing paint flags, and repeated binds leave it set just
            // once.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The original price only makes sense next to a discount, so it is removed from layout
            // otherwise.
            visibility = if (data.isHaveDiscount) View.VISIBLE else View.GONE
        }
        ViewVisibilityHelper.show(detailLayout)
    }

    fun bind(data: BannerModel, function: ((BannerModel) -> Unit)? = null) = with(binding) {
        ViewVisibilityHelper.hide(detailLayout)
        Glide.with(context)
            .load(data.image)
            .error(2131231340)
            .into(imageView)

        if (!data.isImageOnly) {
            setDetailView(data)
        }
        // Each bind replaces the previous listener; with no callback a click does nothing.
        setOnClickListener { function?.invoke(data) }
    }
}
