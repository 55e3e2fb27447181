/*
 * Serializes only the first traffic source to a JSONObject; an empty list returns null.
 */
package app.deeplink

import analytics.entity.TrafficSourceEntity
import kotlinx.serialization.json.Json
import org.json.JSONObject

fun toJsonObject(source: List<TrafficSourceEntity>): JSONObject? =
    source.firstOrNull()?.let { JSONObject(Json.encodeToString(TrafficSourceEntity.serializer(), it)) }
