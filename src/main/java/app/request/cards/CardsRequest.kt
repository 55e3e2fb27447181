/*
 * Builds a BaseRequest from an existing one, adding a set of card ids and a request id.
 */
package app.request.cards

import com.moengage.core.internal.model.network.BaseRequest

class CardsRequest(
    baseRequest: BaseRequest,
    val cardIds: Set<String>,
    val requestId: String
) : BaseRequest(request = baseRequest)
