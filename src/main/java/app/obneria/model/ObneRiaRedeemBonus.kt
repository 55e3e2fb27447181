/*
 * Title and subtitle text; toString labels it FWRedeemBonusModel.
 */
package app.obneria.model

data class ObneRiaRedeemBonus(
    val title: String,
    val subtitle: String
) {
    override fun toString(): String =
        "FWRedeemBonusModel(title=$title, subtitle=$subtitle)"
}
