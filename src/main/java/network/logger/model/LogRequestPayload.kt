/*
 * Bundles a batch of log entries with an arbitrary JSON object of query parameters for one upload.
 */
package network.logger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.moengage.core.internal.model.network.logger.LogRequestPayload")
internal data class LogRequestPayload(
    val logs: List<LogRequestField>,
    @SerialName("query_params")
    val queryParams: JsonObject
)
