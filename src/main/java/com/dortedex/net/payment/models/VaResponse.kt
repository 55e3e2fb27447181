package com.dortedex.net.payment.models

/**
 * Reply to a card or virtual-account payment; the pay page reads the bank, the account to pay to,
 * the expiry (epoch seconds) and the steps. It travels between pages as JSON.
 */
data class VaResponse(
    val bank: String = "",
    val bank_icon: String = "",
    val account_number: String = "",
    val expired_at: Long = 0L,
    val instructions: List<String> = listOf()
)
