/*
 * Supplier that returns the RemoteConfig singleton object whenever it is invoked.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import com.dortedex.net.config.RemoteConfig

internal object RemoteConfigProvider : () -> RemoteConfig {
    override fun invoke() = RemoteConfig
}
