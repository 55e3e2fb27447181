// Stand-in for the MoEngage SDK core's BaseRequest (not served): the fields every
// SDK request carries; a request is built from another one, keeping its fields.
package com.moengage.core.internal.model.network

import app.model.NetworkDataEncryptionKey
import org.json.JSONObject

open class BaseRequest(
    val appId: String,
    val uniqueId: String,
    val shouldCloseConnectionAfterRequest: Boolean = false,
    val platformInfo: PlatformInfo = PlatformInfo("android", null),
    val defaultParams: DefaultParams = DefaultParams(JSONObject()),
    val requestConfig: NetworkDataEncryptionKey = NetworkDataEncryptionKey.getEmpty(),
) {
    constructor(
        request: BaseRequest,
        shouldCloseConnectionAfterRequest: Boolean = request.shouldCloseConnectionAfterRequest,
    ) : this(
        request.appId, request.uniqueId, shouldCloseConnectionAfterRequest,
        request.platformInfo, request.defaultParams, request.requestConfig
    )
}

class PlatformInfo(val platformType: String, val osType: String?)

class DefaultParams(val queryParams: JSONObject)
