/*
 * Request for the templates of several campaigns: the base request fields, the campaign ids and
 * the device type.
 */
package app.inapp.model

import app.request.BaseRequest
import com.moengage.core.internal.model.DeviceType

class TemplatesRequest(
    baseRequest: BaseRequest,
    val campaignIds: List<String>,
    val deviceType: DeviceType
) : BaseRequest(baseRequest.uniqueId, baseRequest.sdkVersion, baseRequest.platformInfo, baseRequest.requestConfig)
