/*
 * Turns the request models into kotlinx JsonObject bodies for ApiManager. Each mapper copies the
 * request id and the default query params. Sync adds the previously synced card ids and a platform
 * list. Delete nests the unique id and card ids inside a single data object. Stats embeds the
 * caller's payload as it stands.
 */
package cards.api

import app.json.JsonConverter
import app.request.cards.CardsRequest
import app.request.cards.PayloadRequest
import app.request.cards.SyncRequest
import kotlinx.serialization.json.*
import org.json.JSONException

internal class RequestJsonMapper {

    fun syncRequestToJson(syncRequest: SyncRequest): JsonObject {
        return buildJsonObject {
            put("last_updated_time", syncRequest.lastSyncTime)
            putJsonArray("prev_sync_card_ids") {
                // Ids go in list order, and duplicates are kept.
                syncRequest.cardIdList.forEach { add(it) }
            }
            put("request_id", syncRequest.requestId)
            putJsonArray("platforms") {
                // Always a one-element array; for example "ANDROID" becomes "android", while "TV"
                // stays "TV".
                add(syncRequest.platformInfo.platformType.normalizePlatformType())
            }
            put("unique_id", syncRequest.uniqueId)
            put("query_params", JsonConverter.toJsonObject(syncRequest.defaultParams.queryParams))
            // The key is left out entirely when osType is null, so the server never receives a
            // JSON null.
            syncRequest.platformInfo.osType?.let {
                put("moe_os_type", it)
            }
            // Identifiers are sent only when present and non-empty; a null or empty value omits
            // the key.
            if (syncRequest.identifiers.isNullOrEmpty().not()) {
                put("identifiers", syncRequest.identifiers)
            }
        }
    }

    fun deleteRequestToJson(deleteRequest: CardsRequest): JsonObject {
        return buildJsonObject {
            put("request_id", deleteRequest.requestId)
            // data always holds exactly one object, whose unique_ids array has a single entry.
            putJsonArray("data") {
                addJsonObject {
                    putJsonArray("unique_ids") {
                        add(deleteRequest.uniqueId)
                    }
                    putJsonArray("card_ids") {
                        deleteRequest.cardIds.forEach {
                            add(it)
                        }
                    }
                }
            }
            put("query_params", JsonConverter.toJsonObject(deleteRequest.defaultParams.queryParams))
        }
    }

    @Throws(JSONException::class)
    fun statsRequestToJson(statsRequest: PayloadRequest): JsonObject {
        return buildJsonObject {
            put("request_id", statsRequest.requestId)
            put("unique_id", statsRequest.uniqueId)
            put("query_params", JsonConverter.toJsonObject(statsRequest.defaultParams.queryParams))
            // payloadJson is converted to a JsonElement so it is embedded as structured JSON
            // rather than as a quoted string.
            put("data", JsonConverter.toJsonElement(statsRequest.payloadJson))
        }
    }

    // "TV" is sent unchanged, every other platform type in lower case.
    private fun String.normalizePlatformType(): String {
        return if (this == "TV") this else this.lowercase()
    }
}
