/*
 * Returns the RemoteConfig object on every call. The same provider instance is shared by all
 * callers.
 */
package com.dortedex.net.ui.homePage.home

import com.dortedex.net.config.RemoteConfig

internal class RemoteConfigProvider : () -> RemoteConfig {
    override fun invoke(): RemoteConfig {
        return RemoteConfig
    }

    companion object {
        val instance = RemoteConfigProvider()
    }
}
