// Stand-in for the MoEngage SDK core's BaseRequest (imported as id.BaseRequest, not served): the fields every
// SDK request carries; a request is built from another one, keeping its fields.
package id

open class BaseRequest(
    val appId: String,
    val uniqueId: String,
    val shouldCloseConnectionAfterRequest: Boolean = false,
) {
    constructor(
        request: BaseRequest,
        shouldCloseConnectionAfterRequest: Boolean = request.shouldCloseConnectionAfterRequest,
    ) : this(request.appId, request.uniqueId, shouldCloseConnectionAfterRequest)
}
