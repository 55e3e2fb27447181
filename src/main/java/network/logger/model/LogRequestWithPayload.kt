package network.logger.model

import id.BaseRequest

/**
 * Passes the existing request to the BaseRequest constructor and adds the log payload.
 */
internal class LogRequestWithPayload(request: BaseRequest, val payload: LogRequestPayload) : BaseRequest(request)
