/*
 * Holds a log message with optional structured object data and trace. Both default to null, so
 * decoding tolerates their absent keys.
 */
package network.logger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.moengage.core.internal.model.network.logger.LogRequestLakeField")
internal data class LogRequestLakeField(
    @SerialName("msg") val message: String,
    @SerialName("object_data") val logData: List<Map<String, JsonElement>>? = null,
    val trace: String? = null
)
