/*
 * Binds one product into a recommendation card, filling in its name, volume, expiration and
 * prices, and passes a tap on the card to the listener with that product.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.dortedex.net.features.products.helper.RecommendedListener
import com.dortedex.net.databinding.ProductRecommendedCardBinding
import app.product.model.ProductModel

class ProductRecommendedCardCV(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    private val binding = ProductRecommendedCardBinding.inflate(LayoutInflater.from(context), this)

    fun bindRecommended(product: ProductModel, onClicked: RecommendedListener) =
        with(binding) {
            name.text = product.name
            volume.text = product.volumeWithUnit
            expiration.text = product.fullExpirationDate

            setPrice(this, product)
            // The listener is replaced on each bind, so a reused card reports the product it was
            // last bound to.
            card.setOnClickListener {
                onClicked.onRecommendedClicked(product)
            }
        }

    private fun setPrice(binding: ProductRecommendedCardBinding, product: ProductModel) =
        with(binding) {
            discountedPrice.text = product.discountedPriceText
            with(originalPrice) {
                // INVISIBLE rather than gone keeps the original price's space, so the layout does
                // not shift when there is no discount.
                isInvisible = !product.isDiscount
                text = product.originalPriceText
                // OR-ing the flag keeps the existing paint flags, and adding it again on a later
                // bind changes nothing.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            with(discount) {
                // Unlike the original price, the discount badge is removed from the layout when
                // there is no discount.
                isGone = !product.isDiscount
                text = product.discount
            }
        }
}
