package app.request.cards

import id.BaseRequest
import org.json.JSONArray

/**
 * Carries the payload as a raw JSONArray alongside its requestId.
 */
class PayloadRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val payloadJson: JSONArray
) : BaseRequest(request = baseRequest)
