/*
 * Redeem bonus payload whose nullable fields the mapper turns into a domain model.
 */
package app.stamp

data class StampRedeemBonusResponse(
    val title: String? = null,
    val description: String? = null,
    val product: StampRedeemProductResponse? = null
)
