package com.dortedex.net.helper

/**
 * Base URL of the API and the cipher settings CryptoTool uses. Like the endpoint getters of the
 * API services, every value comes from native-lib, so the library is loaded first.
 */
object ApiUrlProvider {
    init {
        System.loadLibrary("native-lib")
    }

    external fun getBaseUrl(): String

    external fun key(): String

    external fun cryptoKey(): String

    external fun algorithm(): String

    external fun mode(): String

    external fun padding(): String
}
