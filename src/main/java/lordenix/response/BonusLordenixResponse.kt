/*
 * Maps a nullable title, subtitle and bonus list to a BonusLordenixModel.
 */
package lordenix.response

import com.dortedex.net.features.lordenix.models.BonusLordenixModel

data class BonusLordenixResponse(
    val title: String? = null,
    val subtitle: String? = null,
    val bonuses: List<BonusResponse>? = arrayListOf()
) {
    fun mapToBonusLordenixModel():BonusLordenixModel {
        // Nulls become empty strings or an empty list, and each bonus maps through
        // mapToBonusModel.
        return BonusLordenixModel(
            title = this.title?:"",
            subtitle = this.subtitle?:"",
            bonuses = this.bonuses?.map { it.mapToBonusModel() } ?: arrayListOf()
        )
    }
}
