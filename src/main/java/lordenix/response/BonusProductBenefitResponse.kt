/*
 * Maps a nullable product benefit, including its nested formatted part, to a
 * BonusProductBenefitModel with empty or zero defaults.
 */
package lordenix.response

import com.dortedex.net.features.lordenix.models.BonusProductBenefitFormattedModel
import com.dortedex.net.features.lordenix.models.BonusProductBenefitModel

data class BonusProductBenefitResponse(
    val name: String? = null,
    val quota: String? = null,
    val validity: String? = null,
    val nominal: Long? = 0,
    val formatted: BonusProductBenefitFormattedResponse? = null
) {
    fun mapToBonusProductBenefitModel(): BonusProductBenefitModel {
        // A null nominal becomes 0, and a null formatted part becomes a
        // BonusProductBenefitFormattedModel built from an empty string.
        return BonusProductBenefitModel(
            name = this.name ?: "",
            quota = this.quota ?: "",
            validity = this.validity ?: "",
            nominal = this.nominal ?: 0,
            formatted = formatted?.mapToBonusProductBenefitFormattedModel()
                ?: BonusProductBenefitFormattedModel("")
        )
    }
}
