/*
 * Non-null image and detail text, built by ImageDetailResponse.mapToUiModel.
 */
package app.data.model2

data class ImageDetailModel(
    val image: String,
    val detail: String
)
