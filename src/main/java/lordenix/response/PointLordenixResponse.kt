/*
 * Holds the level-and-point payload that Gson parses and turns it into a PointLordenixModel with
 * no null fields. Each nested response that is present is mapped through its own mapper. An absent
 * one is replaced by a model built from zeros, empty strings and false, so code that reads the
 * result does not need null checks.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a JSON null is accepted here and resolved only in
 * mapToPointLordenixModel.
 */
data class PointLordenixResponse(
    @SerializedName("is_active")
    val isActive: Boolean? = false,
    @SerializedName("is_history_enabled")
    val isHistoryEnabled: Boolean? = false,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val point: PointResponse? = null,
    @SerializedName("next_level")
    val nextLevel: NextLevelResponse? = null,
    val description: String? = null,
    val percent: Double? = 0.0,
    val expired: String? = null,
    val formatted: PointLordenixFormattedResponse? = null
) {
    /**
     * The fallback NextLevelModel is built only when nextLevel is null, so its backgroundColor
     * expression always resolves to an empty string.
     */
    fun mapToPointLordenixModel(): PointLordenixModel {
        // A null point gives counts of 0 with every formatted string empty. A null percent becomes
        // 0.0, and a null formatted block gives empty percent, expired and updatedAt text.
        return PointLordenixModel(
            isActive = isActive ?: false,
            isHistoryEnabled = isHistoryEnabled ?: false,
            updatedAt = updatedAt.orEmpty(),
            point = point?.mapToPointModel() ?: PointModel(
                current = 0,
                stay = 0,
                next = 0,
                needs = 0,
                expiredPoint = 0,
                formatted = PointFormattedModel(
                    current = "",
                    stay = "",
                    next = "",
                    needs = "",
                    expiredPoint = "",
                    accumulatePoint = "",
                    progress = ""
                )
            ),
            nextLevel = nextLevel?.mapToNextLevelModel() ?: NextLevelModel(
                level = "",
                name = "",
                point = 0,
                background = "",
                ringImage = "",
                canLevelUp = false,
                backgroundColor = nextLevel?.backgroundColor ?: "",
                formatted = NextLevelFormattedModel(point = "")
            ),
            description = description.orEmpty(),
            percent = percent ?: 0.0,
            expired = expired.orEmpty(),
            formatted = formatted?.mapToPointLordenixFormattedModel() ?: PointLordenixFormattedModel(
                percent = "",
                expired = "",
                updatedAt = ""
            )
        )
    }
}
