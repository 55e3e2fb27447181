/*
 * Groups a keyed, named product list with a description and location, plus two optional badge
 * icons that callers may omit.
 */
package app.product.model

data class ProductsRecommendedModel(
    val key: String,
    val name:String,
    val description: String,
    val location: String,
    val iconBadge: String = "",
    val iconBadgeLeft: String = "",
    val products: List<ProductModel>,
)
