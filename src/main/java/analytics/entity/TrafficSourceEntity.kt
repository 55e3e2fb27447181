/*
 * Holds attribution details for one traffic source as an immutable serializable record; every
 * field is optional, so partial data still decodes.
 */
package analytics.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations set the JSON keys; a missing key falls back to null, or to an empty
 * map for extras.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.database.entity.analytics.TrafficSourceEntity")
data class TrafficSourceEntity(
    @SerialName("source") val source: String? = null,
    @SerialName("medium") val medium: String? = null,
    @SerialName("campaign_name") val campaignName: String? = null,
    @SerialName("campaign_id") val campaignId: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("term") val term: String? = null,
    @SerialName("extras") val extras: Map<String,String> = emptyMap(),
)
