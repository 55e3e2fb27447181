/*
 * Carries the fields for a product request, where only productId and productType must be supplied.
 */
package app.model.payment

/**
 * denomId, location, stampId and bonusId default to empty strings when omitted.
 */
data class PDPRequestBody(
    val productId: String,
    val productType: String,
    val denomId: String = "",
    val location: String = "",
    val stampId: String = "",
    val bonusId: String = ""
) {
    override fun toString(): String {
        return "PDPRequestBody(productId=$productId, productType=$productType, denomId=$denomId, location=$location, stampId=$stampId, bonusId=$bonusId)"
    }
}
