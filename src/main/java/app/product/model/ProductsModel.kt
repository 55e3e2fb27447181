/*
 * Groups header text, colors and a background image with category and subcategory lists; every
 * field except subCategories can be reassigned.
 */
package app.product.model

data class ProductsModel(
    var title: String,
    var titleColor: String,
    var backgroundImage: String,
    var backgroundColor: String,
    var categories: List<ProductCategory>,
    val subCategories: List<ProductSubCategoryModel>,
)
