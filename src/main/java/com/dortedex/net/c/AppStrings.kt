package com.dortedex.net.c

/** Fixed texts and keys of the older screens. */
object AppStrings {

    fun getTokenKey(): String = "token"

    fun getRegister(): String = "register"

    fun getOffers(): String = "offers"

    fun getUltron(): String = "ultron"
}
