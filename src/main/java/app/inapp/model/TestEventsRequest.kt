/*
 * Request that sends a batch of test events as one JSON array, tagged with a batch id.
 */
package app.inapp.model

import app.request.BaseRequest
import org.json.JSONArray

class TestEventsRequest(
    baseRequest: BaseRequest,
    val batchId: String,
    val events: JSONArray
) : BaseRequest(baseRequest.uniqueId, baseRequest.sdkVersion, baseRequest.platformInfo, baseRequest.requestConfig)
