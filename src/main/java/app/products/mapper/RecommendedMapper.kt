/*
 * Builds the recommended model from its response, with a null image becoming empty and each
 * product converted by toProductsModel.
 */
package app.products.mapper

import app.product.model.ProductRecommendedModel
import product.response.ProductRecommendedResponse

fun ProductRecommendedResponse.toRecommendedModel(): ProductRecommendedModel {

    return ProductRecommendedModel(
        image = image.orEmpty(),
        products = products.orEmpty().map { it.toProductsModel() }
    )
}
