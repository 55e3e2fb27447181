/*
 * Describes one package entry, with empty or zero defaults for every field.
 */
package favorite.model

data class PackageFavorite(
    val service_id: String = "",
    val volume: String = "",
    val type: String = "",
    val price: Int = 0
)
