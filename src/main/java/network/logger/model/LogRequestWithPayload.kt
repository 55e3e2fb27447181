/*
 * Builds a base request from an existing one and attaches the log payload.
 */
package network.logger.model

import com.moengage.core.internal.model.network.BaseRequest

internal class LogRequestWithPayload(request: BaseRequest, val payload: LogRequestPayload) : BaseRequest(request)
