/*
 * Holds a nullable title and subtitle, both null when absent, for the redeem mapper.
 */
package app.bonus

data class FWRedeemBonusResponse(
    val title: String? = null,
    val subtitle: String? = null,
)
