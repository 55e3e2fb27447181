/*
 * Maps a redeem bonus response to its domain model, defaulting each null string to empty.
 */
package app.stamp

import com.dortedex.net.features.playground.stamp.domain.models.StampRedeemModel
import com.dortedex.net.features.playground.stamp.domain.models.StampRedeemProduct

fun StampRedeemBonusResponse.toStampRedeemModel(): StampRedeemModel {
    // A null product skips this block, so the model's product is null rather than a product with
    // empty fields.
    val product = product?.let {
            StampRedeemProduct(
            stampId = it.stampId ?: "",
            bonusId = it.bonusId ?: "",
            productId = it.productId ?: "",
            productType = it.productType ?: "",
        )
    }
    return StampRedeemModel(
        title = title ?: "",
        description = description ?: "",
        product = product,
    )
}
