package com.dortedex.net.helper

/** Names of the event parameters that the app logs to AppsFlyer. */
object AxisnetAppsFlayerConstans {
    const val PAGE = "page"
}
