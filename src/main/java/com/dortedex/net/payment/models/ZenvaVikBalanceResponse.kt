package com.dortedex.net.payment.models

import network.ApiError

/** Reply to a game token paid from balance: the status code and the message the screen shows. */
data class ZenvaVikBalanceResponse(
    val code: Int = 200,
    val message: String = ""
) {
    fun mapToUIModel() = ApiError(code = code, message = message)
}
