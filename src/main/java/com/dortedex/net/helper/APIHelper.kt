package com.dortedex.net.helper

/** The API client credentials that error tracking reports. */
object APIHelper {
    fun getClientId(): String = Consta.getClientId()
    fun getClientSecret(): String = "client_secret"
}
