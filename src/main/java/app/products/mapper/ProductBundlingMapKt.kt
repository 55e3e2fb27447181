/*
 * Converts a bundling response into the ProductBundling model, turning missing products, image or
 * background colour into empty values.
 */
package app.products.mapper

import app.product.model.ProductBundling
import product.response.ProductBundlingResponse

fun ProductBundlingResponse.toProductBundlingModel(): ProductBundling {
    return ProductBundling(
        (this.products ?: emptyList()).map {
            it.toProductsModel()
        },
        this.image.orEmpty(),
        this.bgColor.orEmpty()
    )
}
