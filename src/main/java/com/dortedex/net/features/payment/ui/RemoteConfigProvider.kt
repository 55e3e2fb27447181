/*
 * Supplier that always returns the RemoteConfig singleton object when invoked.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.config.RemoteConfig

internal object RemoteConfigProvider : Function0<RemoteConfig> {
    override fun invoke(): RemoteConfig = RemoteConfig
}
