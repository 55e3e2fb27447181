/*
 * Request that sends one stats batch, with the base request fields and the in-app version.
 */
package app.inapp.model

import app.request.BaseRequest

class StatsRequest(
    baseRequest: BaseRequest,
    val inAppVersion: String,
    val statModel: StatModel
) : BaseRequest(baseRequest.uniqueId, baseRequest.sdkVersion, baseRequest.platformInfo, baseRequest.requestConfig)
