/*
 * Maps the redeem response to ObneRiaRedeemBonus, turning a null title or subtitle into an empty
 * string.
 */
package app.bonus

import app.obneria.model.ObneRiaRedeemBonus

fun FWRedeemBonusResponse.toUIModel() = ObneRiaRedeemBonus(
    title = this.title.orEmpty(),
    subtitle = this.subtitle.orEmpty(),
)
