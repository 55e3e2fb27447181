/*
 * Pairs a category title with a nullable CategoryProduct list that defaults to empty.
 */
package app.model2

data class ResponseGameFavorit(
    val categoryTitle: String,
    val categoryProducts: List<CategoryProduct>? = arrayListOf(),
)
