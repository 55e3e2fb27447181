/*
 * Carries a level's preformatted point text and converts it to the UI model, with null becoming
 * empty.
 */
package app.membership.level

import com.dortedex.net.features.lordenix.membership.models.LevelFormattedModel

data class LevelFormatted(
    val point: String?,
) {
    fun toUiModel(): LevelFormattedModel {
        return LevelFormattedModel(point.orEmpty())
    }
}
