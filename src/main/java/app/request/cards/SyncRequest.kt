/*
 * Builds a BaseRequest from an existing one, adding a request id, the last sync time, a list of
 * card ids and an identifiers object that may be null.
 */
package app.request.cards

import com.moengage.core.internal.model.network.BaseRequest
import kotlinx.serialization.json.JsonObject

class SyncRequest(baseRequest: BaseRequest,
    val requestId: String,
    val lastSyncTime: Long,
    val cardIdList: List<String>,
    val identifiers: JsonObject?
) : BaseRequest(request = baseRequest)
