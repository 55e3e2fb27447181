package com.dortedex.net.models

/** The application-wide configuration that [com.dortedex.net.AxisApplication] holds. */
interface AppConfig {
    /** The older API's base URL, ending in '/'. */
    fun getBaseUrl(): String
}
