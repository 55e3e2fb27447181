/*
 * Holds a membership level as read from JSON, with Gson annotations mapping the snake_case keys,
 * and converts it to the UI model. Missing strings become empty text, numbers and flags go through
 * ValueConverter, and status goes through LevelStatus.from.
 */
package app.membership.level

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.lordenix.general.enums.LevelStatus
import com.dortedex.net.features.lordenix.membership.models.LevelFormattedModel
import com.dortedex.net.features.lordenix.membership.models.LevelModel
import com.google.gson.annotations.SerializedName

data class Level(
    val level: String?,
    val name: String?,
    val point: Int?,
    val status: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("ring_image")
    val ringImage: String?,
    @SerializedName("can_level_up")
    val canLevelUp: Boolean?,
    val description: String?,
    val formatted: LevelFormatted?,
) {
    /**
     * A missing formatted block becomes a formatted model with an empty point string. That is the
     * same result LevelFormatted gives for a null point.
     */
    fun toUiModel(): LevelModel {
        return LevelModel(
            level = level.orEmpty(),
            name = name.orEmpty(),
            point = ValueConverter.orZero(point),
            status = LevelStatus.from(status),
            backgroundColor = backgroundColor.orEmpty(),
            ringImage = ringImage.orEmpty(),
            canLevelUp = ValueConverter.orFalse(canLevelUp),
            description = description.orEmpty(),
            formatted = formatted?.toUiModel() ?: LevelFormattedModel(""),
        )
    }
}
