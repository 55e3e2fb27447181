package com.dortedex.net.util.common

/** Values the crash reports carry about the signed-in user. */
object ProfileCrashKeys {

    fun toUserId(msisdn: String?): String = msisdn.orEmpty()
}
