/*
 * Holds nullable bonus display strings and maps them to a BonusFormattedModel, turning each null
 * into an empty string.
 */
package lordenix.response

import com.dortedex.net.features.lordenix.models.BonusFormattedModel

data class BonusFormattedResponse(
    val point: String? = null,
    val next_redemeed_at: String? = null
) {
    fun mapToBonusFormattedModel():BonusFormattedModel {
        return BonusFormattedModel(
            point = this.point?:"",
            nextRedemeedAt = this.next_redemeed_at?:""
        )
    }
}
