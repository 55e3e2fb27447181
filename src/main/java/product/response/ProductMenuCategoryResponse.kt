/*
 * Describes one menu category by key, image and name, all nullable and defaulting to null.
 */
package product.response

data class ProductMenuCategoryResponse(
    val key: String? = null,
    val image: String? = null,
    val name: String? = null
)
