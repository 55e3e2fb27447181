/*
 * Nullable level entry as parsed from JSON; mapping replaces each missing field with an empty
 * string.
 */
package lordenix.response

data class LevelResponse(
    val level: String? = null,
    val name: String? = null,
    val image: String? = null,
    val icon: String? = null
) {
    fun mapToLevelModel() = LevelModel(
        level = level ?: "",
        name = name ?: "",
        image = image ?: "",
        icon = icon ?: ""
    )
}
