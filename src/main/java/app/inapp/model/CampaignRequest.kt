/*
 * Request for one campaign: it copies the four fields of a base request and adds the campaign id
 * and device type.
 */
package app.inapp.model

import app.request.BaseRequest
import com.moengage.core.internal.model.DeviceType

class CampaignRequest(
    baseRequest: BaseRequest,
    val campaignId: String,
    val deviceType: DeviceType
) : BaseRequest(baseRequest.uniqueId, baseRequest.sdkVersion, baseRequest.platformInfo, baseRequest.requestConfig)
