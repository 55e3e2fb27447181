/*
 * Builds a BaseRequest from an existing one, carrying a request id and a JSON array payload.
 */
package app.request.cards

import com.moengage.core.internal.model.network.BaseRequest
import org.json.JSONArray

class PayloadRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val payloadJson: JSONArray
) : BaseRequest(request = baseRequest)
