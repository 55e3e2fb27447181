/*
 * Nullable image and detail; mapToUiModel replaces each null with an empty string.
 */
package app.data.model2

data class ImageDetailResponse(
    var image: String? = null,
    var detail: String? = null
) {
    fun mapToUiModel() = ImageDetailModel(image = image ?: "", detail = detail ?: "")
}
