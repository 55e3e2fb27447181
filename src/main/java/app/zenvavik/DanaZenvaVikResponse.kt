/*
 * Checkout result with ids and url; premium defaults to an empty DanaPremiumModel.
 */
package app.zenvavik

data class DanaZenvaVikResponse(
    val checkoutUrl: String? = "",
    val acquirementId: String? = "",
    val merchantTransId: String? = "",
    val premium: DanaPremiumModel? = DanaPremiumModel()
)
