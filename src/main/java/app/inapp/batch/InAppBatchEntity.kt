/*
 * A stored batch row: its id, batch id and JSON payload.
 */
package app.inapp.batch

import kotlinx.serialization.json.JsonObject

data class InAppBatchEntity(
    val id: Long,
    val payload: JsonObject,
    val batchId: String
)
