/*
 * Holds a titled list of menu categories, which defaults to an empty mutable list.
 */
package product.response

data class ProductMenuCategoriesResponse(
    val title: String? = null,
    val categories: MutableList<ProductMenuCategoryResponse>? = mutableListOf()
)
