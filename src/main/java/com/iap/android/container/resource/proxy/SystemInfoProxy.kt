package com.iap.android.container.resource.proxy

/** The host's system values that fill "$system.name$" placeholders in resource request headers. */
interface SystemInfoProxy : ResourceProxy {
    val language: String
    val appName: String
    fun statusBarHeight(): String
    fun platform(): String
    fun titleBarHeight(): String
}
