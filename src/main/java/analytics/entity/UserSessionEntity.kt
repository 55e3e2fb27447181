/*
 * Records one user session: its id, start time, attached traffic sources and last interaction
 * time. source and lastInteractionTime are var so they can be updated in place.
 */
package analytics.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sessionId, startTime and lastInteractionTime have no defaults, so decoding fails when their keys
 * are missing.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity")
data class UserSessionEntity(
    @SerialName("session_id") val sessionId: String,
    @SerialName("start_time") val startTime: String,
    @SerialName("source_array") var source: List<TrafficSourceEntity> = emptyList(),
    @SerialName("last_interaction_time") var lastInteractionTime: Long,
)
