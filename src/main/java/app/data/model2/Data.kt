/*
 * Holds nullable image and description, and converts them to a DataModel with each null turned
 * into an empty string.
 */
package app.data.model2

data class Data(
    var image: String? = null,
    var description: String? = null,
) {
    fun mapToUiModel(): DataModel {
        return DataModel(
            image = image ?: "",
            description = description ?: "",
        )
    }
}
