/*
 * Carries a base request plus a request id and device payload.
 */
package device2

import com.moengage.core.internal.model.network.BaseRequest

class DeviceAddRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val payload: DeviceDataPayload
) :BaseRequest(baseRequest)
