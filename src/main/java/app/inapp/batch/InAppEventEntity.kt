/*
 * A stored event row: id, timestamp, campaign id and details.
 */
package app.inapp.batch

data class InAppEventEntity(
    val id: Long,
    val timestamp: Long,
    val campaignId: String,
    val details: String
)
