/*
 * Holds a bonus id and name, defaulting to -1 and empty.
 */
package app.zenvavik

data class BonusModel(
    val id: Int? = -1,
    val name: String? = ""
)
