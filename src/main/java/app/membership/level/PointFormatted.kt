/*
 * Holds the preformatted point texts (current, stay, needs and progress) and maps them to the UI
 * model, turning each missing text into an empty string.
 */
package app.membership.level

import com.dortedex.net.features.lordenix.membership.models.PointFormattedModel

data class PointFormatted(
    val current: String?,
    val stay: String?,
    val needs: String?,
    val progress: String?,
) {
    fun toUiModel(): PointFormattedModel {
        return PointFormattedModel(
            current = current.orEmpty(),
            stay = stay.orEmpty(),
            needs = needs.orEmpty(),
            progress = progress.orEmpty(),
        )
    }
}
