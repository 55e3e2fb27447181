/*
 * Turns the Gson-parsed bonus responses into UI models. The list response maps each entry through
 * the per-bonus function, and ValueConverter fallbacks or empty strings stand in for missing
 * fields.
 */
package app.bonus

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.obneria.models.ui.FWBonusModel
import app.obneria.model.ObneRiaBonuses
import kotlin.math.roundToInt

/**
 * Converts FWBonusesResponse (raw API) to ObneRiaBonuses (UI model)
 */
fun FWBonusesResponse.toUIModel(): ObneRiaBonuses {
    // The end date comes from the formatted block, not the top-level endDate field; a missing
    // bonus_list yields an empty list.
    return ObneRiaBonuses(
        obneRiaEndFormatted = this.formatted?.endDate.orEmpty(),
        bonusList = this.bonusList?.map { it.toUIModel() } ?: emptyList()
    )
}

/**
 * Converts FWBonusResponse (raw API) to FWBonusModel (UI model)
 */
fun FWBonusResponse.toUIModel(): FWBonusModel {
    // The bar value is rounded before its fallback, so 42.5 becomes 43. Stock counts and
    // isOutOfStock are not carried over.
    return FWBonusModel(
        bonusId = this.bonusId.orEmpty(),
        productId = this.productId.orEmpty(),
        bonusName = this.productName.orEmpty(),
        bonusValidity = this.productValidity.orEmpty(),
        progressBarPercent = ValueConverter.orZero(this.formatted?.bar?.roundToInt()),
        progressBarText = this.formatted?.remainingText.orEmpty(),
        progressBarColor = this.formatted?.color.orEmpty(),
        isLocked = ValueConverter.orFalse(this.isLocked)
    )
}
