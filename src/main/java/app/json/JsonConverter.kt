/*
 * Bridges org.json values to kotlinx.serialization JSON by printing them to text and parsing that
 * text back, so each result is a separate tree.
 */
package app.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {
    fun toJsonObject(json: JSONObject): JsonObject = Json.parseToJsonElement(json.toString()).jsonObject

    fun toJsonElement(json: JSONArray): JsonElement = Json.parseToJsonElement(json.toString())

    /**
     * Stats payloads go through the same text round trip as toJsonObject.
     */
    fun commonStatsToJson(stats: JSONObject): JsonObject = toJsonObject(stats)
}
