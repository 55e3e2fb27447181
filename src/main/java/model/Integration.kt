package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable integration type and version, read under snake-case JSON names.
 */
@Serializable
data class Integration(
    @SerialName("integration_type") val type: String,
    @SerialName("integration_version") val version: String
)
