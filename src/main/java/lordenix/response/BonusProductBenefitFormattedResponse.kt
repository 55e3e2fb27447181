/*
 * Wraps one nullable nominal string and maps it to a BonusProductBenefitFormattedModel, with null
 * becoming an empty string.
 */
package lordenix.response

import com.dortedex.net.features.lordenix.models.BonusProductBenefitFormattedModel

data class BonusProductBenefitFormattedResponse(
    val nominal: String? = null
) {
    fun mapToBonusProductBenefitFormattedModel():BonusProductBenefitFormattedModel {
        return BonusProductBenefitFormattedModel(
            nominal = this.nominal?:""
        )
    }
}
