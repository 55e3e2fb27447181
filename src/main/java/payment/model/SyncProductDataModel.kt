/*
 * Groups target number, payment name, product name and price, all as required non-null strings.
 */
package payment.model

data class SyncProductDataModel(
    val targetNumber: String,
    val paymentName: String,
    val productName: String,
    val price: String
)
