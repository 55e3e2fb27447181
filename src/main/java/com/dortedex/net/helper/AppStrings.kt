package com.dortedex.net.helper

/** Fixed texts and keys of the older screens. */
object AppStrings {

    fun getTokenKey(): String = "token"

    fun getRegister(): String = "register"

    fun getOffers(): String = "offers"

    fun getUltron(): String = "ultron"

    /** Status codes the back end answers with. */
    object Codes {
        fun sessionExpired(): Int = 401
    }
}
