/*
 * Groups recommended products with one image; both default to empty.
 */
package app.product.model

data class ProductRecommendedModel(
    val image: String = "",
    val products: List<ProductModel> = emptyList()
)
