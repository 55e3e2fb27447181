/*
 * Holds one stored batch row: a numeric id, a mutable JSON payload and its batch identifier.
 */
package nortavan

import kotlinx.serialization.json.JsonObject

internal data class NortaVanBatchEntity(
    val id: Long,
    var payload: JsonObject,
    val batchId: String,
)
