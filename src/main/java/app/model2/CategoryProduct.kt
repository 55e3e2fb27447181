/*
 * Product entry within a category, with pricing and search matching.
 */
package app.model2

data class CategoryProduct(
    val id: Int,
    val name: String,
    val code: String,
    val type: String,
    val image: String,
    val integrationKey: String,
    val discountedPrice: Int,
    val isFlashSale: Boolean
) {
    /**
     * Case-insensitive substring test against name plus space, first-last chars spaced, and
     * joined; "Pulsa" yields "P a" and "Pa". Needs non-empty name.
     */
    fun matchSearchQuery(query: String): Boolean {
        return listOf(
            "$name ",
            "${name.first()} ${name.last()}",
            "${name.first()}${name.last()}",
        ).any {
            it.contains(query, true)
        }
    }
}
