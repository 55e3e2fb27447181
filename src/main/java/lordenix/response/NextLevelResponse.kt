/*
 * Holds next-level data parsed by Gson, with snake_case JSON keys bound through SerializedName,
 * and converts it into a NextLevelModel that has no null fields.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

data class NextLevelResponse(
    val level: String? = null,
    val name: String? = null,
    val point: Int? = 0,
    val background: String? = null,
    @SerializedName("ring_image") val ringImage: String? = null,
    @SerializedName("can_level_up") val canLevelUp: Boolean? = false,
    @SerializedName("background_color") val backgroundColor: String? = null,
    val formatted: NextLevelFormattedResponse? = null
){
    fun mapToNextLevelModel(): NextLevelModel {
        // Null fields become empty strings, zero or false; a null or blank backgroundColor such as
        // "  " falls back to "#B64DE9", and a missing formatted block becomes
        // NextLevelFormattedModel("").
        return NextLevelModel(
            level = level ?: "",
            name = name ?: "",
            point = point ?: 0,
            background = background ?: "",
            ringImage = ringImage ?: "",
            canLevelUp = canLevelUp ?: false,
            backgroundColor = backgroundColor?.takeIf { it.isNotBlank() } ?: "#B64DE9",
            formatted = formatted?.mapToNextLevelFormattedModel() ?: NextLevelFormattedModel("")

        )
    }
}
