package com.dortedex.net.models

/** Keys of the older screens' local storage. */
class ApiKeys private constructor() {

    /** Realm wants a 64-byte encryption key. */
    fun getRealmKey(): ByteArray = ByteArray(64)

    companion object {
        private val shared by lazy { ApiKeys() }

        fun getInstance(): ApiKeys = shared
    }
}
