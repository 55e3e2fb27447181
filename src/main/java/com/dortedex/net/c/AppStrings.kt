package com.dortedex.net.c

/** Fixed texts and keys of the older screens. */
object AppStrings {

    fun getTokenKey(): String = "token"
}
