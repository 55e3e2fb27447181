/*
 * Request metadata: the fields of a base request plus the device type, the in-app version and the
 * push opt-in status.
 */
package app.inapp.model

import app.request.BaseRequest
import com.moengage.core.internal.model.DeviceType

class RequestMeta(
    baseRequest: BaseRequest,
    val deviceType: DeviceType,
    val inAppVersion: String,
    val pushOptInStatus: Boolean
) : BaseRequest(baseRequest.uniqueId, baseRequest.sdkVersion, baseRequest.platformInfo, baseRequest.requestConfig)
