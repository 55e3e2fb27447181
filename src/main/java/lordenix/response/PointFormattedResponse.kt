/*
 * Takes the nullable point text fields that Gson reads from JSON and turns them into a
 * PointFormattedModel whose fields are never null.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

data class PointFormattedResponse(
    val current: String? = null,
    val stay: String? = null,
    val next: String? = null,
    val needs: String? = null,
    @SerializedName("expired_point")
    val expiredPoint: String? = null,
    @SerializedName("accumulate_point")
    val accumulatePoint: String? = null,
    val progress: String? = null
) {
    /**
     * Each null field becomes an empty string. The accumulated text comes from accumulatePoint, or
     * from current and stay when it is blank. Every "COIN" is then removed in any letter case, so
     * "120 Coin" becomes "120 " and "5 / 10" stays as it is.
     */
    fun mapToPointFormattedModel(): PointFormattedModel {
        // Null current and stay become empty strings before the fallback uses them, so a fully
        // empty response yields " / " rather than "null / null".
        val currentValue = current.orEmpty()
        val stayValue = stay.orEmpty()
        // Falls back to "current / stay" when no accumulated value is given
        val accumulateSource = accumulatePoint.orEmpty()
            .ifBlank { "$currentValue / $stayValue" }

        return PointFormattedModel(
            current = currentValue,
            stay = stayValue,
            next = next.orEmpty(),
            needs = needs.orEmpty(),
            expiredPoint = expiredPoint.orEmpty(),
            accumulatePoint = accumulateSource.replace("COIN", "", ignoreCase = true),
            progress = progress.orEmpty()
        )
    }
}
