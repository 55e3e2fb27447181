/*
 * Turns purchase-history responses into non-null models: missing strings become empty, a missing
 * list becomes an empty list, and a missing isUnlimited becomes false.
 */
package app.products.mapper

import app.product.model.ProductHistoryData
import app.product.model.ProductHistoryModel
import product.response.ProductHistoryBuyResponse
import product.response.ProductHistoryResponse

/**
 * Histories keep the response's order; each item goes through toHistoryItemModel.
 */
fun ProductHistoryBuyResponse.toHistoryModel(): ProductHistoryData {
    return ProductHistoryData(
        title = title.orEmpty(),
        histories = histories.orEmpty().map { it.toHistoryItemModel() }
    )
}

/**
 * A null isUnlimited counts as limited.
 */
fun ProductHistoryResponse.toHistoryItemModel(): ProductHistoryModel {
    return ProductHistoryModel(
        productId = productId.orEmpty(),
        name = name.orEmpty(),
        expiry = expiry.orEmpty(),
        volume = volume.orEmpty(),
        volumeUnit = volumeUnit.orEmpty(),
        volumeBackgroundColor = volumeBackgroundColor.orEmpty(),
        offerLocation = offerLocation.orEmpty(),
        type = type.orEmpty(),
        isUnlimited = isUnlimited ?: false
    )
}
