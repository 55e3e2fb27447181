/*
 * Describes one serializable log entry (its type, send time and nested lake fields) under
 * snake_case JSON keys.
 */
package network.logger.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.network.logger.LogRequestField")
internal data class LogRequestField(
    @SerialName("log_type") val logType: String,
    @SerialName("sent_time") val sentTime: String,
    @SerialName("lake_fields") val lakeFields: LogRequestLakeField
)
