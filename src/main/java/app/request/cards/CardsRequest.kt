package app.request.cards

import id.BaseRequest

/**
 * cardIds is a Set, so each card id appears at most once.
 */
class CardsRequest(
    baseRequest: BaseRequest,
    val cardIds: Set<String>,
    val requestId: String
) : BaseRequest(request = baseRequest)
