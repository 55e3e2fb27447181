package com.dortedex.net.helper

/** Names of the analytics events and screens that the app logs to Firebase. */
object AxisnetFcmConstans {
    const val EVENT_SCREEN_ERROR = "Screen_Error"
    const val EVENT_AIGO_CHECKED = "aigo_checked"
}
