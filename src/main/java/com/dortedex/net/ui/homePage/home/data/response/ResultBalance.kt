package com.dortedex.net.ui.homePage.home.data.response

/** The account part of [ResponseBalance]; the home screen rewrites [balance] in its display form. */
data class ResultBalance(
    val accounttype: String? = null,
    val accountstate: String? = null,
    val accountstatus: String? = null,
    val activestopdate: String? = null,
    val suspendstopdate: String? = null,
    val disablestopdate: String? = null,
    var balance: String = "",
    val pricePlan: String? = null,
    val subcriberID: String? = null
)
