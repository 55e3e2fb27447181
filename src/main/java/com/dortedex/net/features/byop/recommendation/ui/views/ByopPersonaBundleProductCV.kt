/*
 * Renders a single bundle: its name, volume, discounted price and a struck-through original price,
 * followed by two lists of product information, the included items and the bonuses, each backed by
 * a fresh ProductInfoAdapter. bind is the only entry point and may be called again to redraw for
 * another bundle.
 */
package com.dortedex.net.features.byop.recommendation.ui.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.features.byop.recommendation.ui.adapter.ProductInfoAdapter
import com.dortedex.net.databinding.ByopPersonaBundleProductCvBinding
import byop.ui.ProductsByopRecommendationUIModel
import byop.ui.ProductInformation

class ByopPersonaBundleProductCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ByopPersonaBundleProductCvBinding.inflate(LayoutInflater.from(context), this)

    private fun setProductBundleView(bundle: ProductsByopRecommendationUIModel) {
        // BUNDLE NAME
        binding.nameTv.text = bundle.name

        // BUNDLE VOLUME
        binding.volumeTv.text = bundle.formattedVolume

        // DISCOUNTED PRICE
        binding.discountPriceTv.text = bundle.formattedPriceDiscount

        // ORIGINAL PRICE, STRUCK THROUGH
        binding.originalPriceTv.apply {
            text = bundle.formattedPrice
            // Or-ing the flag keeps any existing paint flags, and repeated binds leave it set just
            // once.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setProductByopRecyclerView(list: List<ProductInformation>) {
        binding.productRv.adapter = ProductInfoAdapter(context, list)
    }

    private fun setProductInformationRecyclerView(list: List<ProductInformation>) {
        // TITLE
        binding.bonusTitleTv.apply {
            // Only the bonus title reacts to an empty list; the bonus list still gets an empty
            // adapter, and the product list has no such title.
            visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // LIST
        binding.bonusRv.apply {
            adapter = ProductInfoAdapter(context, list)
        }
    }

    fun bind(bundle: ProductsByopRecommendationUIModel) {
        // PRODUCT BUNDLE CONTENT
        setProductBundleView(bundle)

        // BYOP CONTENT
        setProductByopRecyclerView(bundle.productInformation)

        // INFORMATION CONTENT
        setProductInformationRecyclerView(bundle.bonusInformation)
    }
}
