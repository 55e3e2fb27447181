/*
 * Zero-argument producer that returns the RemoteConfig object itself on every call.
 */
package com.dortedex.net.features.lordenixDashboard.ui.fragments

import com.dortedex.net.config.RemoteConfig

internal object RemoteConfigProvider : Function0<RemoteConfig> {
    override fun invoke(): RemoteConfig {
        return RemoteConfig
    }
}
