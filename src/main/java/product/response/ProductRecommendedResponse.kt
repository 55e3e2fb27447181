/*
 * Pairs an optional image with a product list that defaults to empty but may still be null.
 */
package product.response

import product.model.Product

data class ProductRecommendedResponse(
    val image: String? = null,
    val products: List<Product>? = emptyList()
)
