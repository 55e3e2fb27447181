package com.dortedex.net.ui.homePage.home.data.response

/** The balance answer of the back end (decrypted JSON): the subscriber's account and grace status. */
data class ResponseBalance(
    val txid: String? = null,
    val msisdn: String? = null,
    val status: String? = null,
    val result: ResultBalance = ResultBalance(),
    val graceStatus: GraceStatus? = null
)
