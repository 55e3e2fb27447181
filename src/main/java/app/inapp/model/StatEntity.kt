/*
 * A stored stats row: id, timestamp, request id and JSON payload.
 */
package app.inapp.model

import org.json.JSONObject

data class StatEntity(
    val id: Long,
    val timestamp: Long,
    val requestId: String,
    val payload: JSONObject
)
