/*
 * Nullable icon and description; mapToUiModel turns each null into an empty string.
 */
package app.data.model2

data class IouAlertResponse(
    var icon: String? = null,
    var description: String? = null
) {
    fun mapToUiModel() = AlertModel(icon = icon ?: "", description = description ?: "")
}
