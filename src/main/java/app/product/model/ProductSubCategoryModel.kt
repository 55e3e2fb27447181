/*
 * Groups products under a named subcategory with its key and badge.
 */
package app.product.model

data class ProductSubCategoryModel(
    val name: String,
    val foreignKey: String,
    val iconBadge: String,
    val products: List<ProductModel>
)
