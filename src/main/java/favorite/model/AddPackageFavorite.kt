/*
 * Holds the request data for adding a favorite that contains several packages.
 */
package favorite.model

data class AddPackageFavorite(
    val key: String,
    val type: String,
    val name: String,
    val exp: String,
    val packages: List<PackageFavorite>
)
