/*
 * Mutable category entry; isSelected starts false unless given and can be set in place.
 */
package app.product.model

data class ProductCategory(
    var name: String,
    var description: String,
    var primaryKey: String,
    var location: String,
    var iconBadge: String,
    var iconBadgeLeft: String,
    var isSelected: Boolean = false
) {
    /**
     * Prints as ProductCategoryModel, including the selection flag.
     */
    override fun toString(): String {
        return "ProductCategoryModel(name=$name, description=$description, primaryKey=$primaryKey, location=$location, iconBadge=$iconBadge, iconBadgeLeft=$iconBadgeLeft, isSelected=$isSelected)"
    }
}
