/*
 * Non-null icon and description, as built by IouAlertResponse.mapToUiModel.
 */
package app.data.model2

data class AlertModel(
    val icon: String,
    val description: String
)
