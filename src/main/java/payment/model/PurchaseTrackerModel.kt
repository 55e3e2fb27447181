/*
 * Immutable purchase-tracking record in which every field is required, with render held as a Long.
 */
package payment.model

data class PurchaseTrackerModel(
    val userId: String,
    val code: String,
    val response: Int,
    val result: String,
    val position: String,
    val prev: String,
    val render: Long
)
