/*
 * Describes one input field, with display name, help text and optional FieldDataModel entries.
 */
package app.zenvavik

data class FieldModel(
        val name: String? = "",
        val type: String? = "",
        val displayName: String? = "",
        val helpHeader: String? = "",
        val helpDetail: String? = "",
        val data: List<FieldDataModel>? = listOf()
)
