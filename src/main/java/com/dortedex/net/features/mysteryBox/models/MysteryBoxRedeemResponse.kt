/*
 * Parcelable response for a redeemed mystery box in which every field is nullable.
 * mapToMysteryBoxRedeemModel turns it into a MysteryBoxRedeemModel whose top-level fields are
 * non-null. It sends the nested Product through the private mapper to build the
 * MysteryBoxProductModel.
 */
package com.dortedex.net.features.mysteryBox.models

import android.os.Parcelable
import com.dortedex.net.extensions.PriceFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
data class MysteryBoxRedeemResponse(
    val product: Product? = null,

    val title: String? = null,

    val subtitle: String? = null,

    val level: String? = null,

    val icon: String? = null,

    val background: String? = null
) : Parcelable {

    /**
     * Null strings become empty through orEmpty, and the two nullable flags go through
     * PriceFormatter.orFalse.
     */
    private fun mapProductResponseToModel(product: Product): MysteryBoxProductModel {
        return MysteryBoxProductModel(
            productId = product.id.orEmpty(),
            productName = product.name.orEmpty(),
            isPaid = PriceFormatter.orFalse(product.isPaid),
            isMccm = PriceFormatter.orFalse(product.isMccm),
            location = product.location.orEmpty(),
            type = product.type.orEmpty()
        )
    }

    /**
     * The top-level productId and productName are not set here, so they keep their empty defaults.
     * Product data appears only inside productModel, which is an empty MysteryBoxProductModel when
     * product is null.
     */
    fun mapToMysteryBoxRedeemModel(): MysteryBoxRedeemModel {
        return MysteryBoxRedeemModel(
            icon = this.icon.orEmpty(),
            background = this.background.orEmpty(),
            title = this.title.orEmpty(),
            subtitle = this.subtitle.orEmpty(),
            productModel = this.product?.let { mapProductResponseToModel(it) } ?: MysteryBoxProductModel()
        )
    }
}
