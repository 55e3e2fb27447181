/*
 * Name and value pair, both nullable and defaulting to empty.
 */
package app.zenvavik

data class FieldDataModel(
    val name: String?="",
    val value: String?=""
)
