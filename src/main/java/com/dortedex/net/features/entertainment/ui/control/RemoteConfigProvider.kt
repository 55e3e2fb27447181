/*
 * Zero-argument function that returns the RemoteConfig singleton object every time it is invoked.
 */
package com.dortedex.net.features.entertainment.ui.control

import com.dortedex.net.config.RemoteConfig
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object RemoteConfigProvider : Lambda<RemoteConfig>(0), Function0<RemoteConfig> {
    override fun invoke(): RemoteConfig {
        return RemoteConfig
    }
}
