/*
 * Supplier that returns the single RemoteConfig object on each call.
 */
package com.dortedex.net.features.lordenix.fragments

import com.dortedex.net.config.RemoteConfig

private object RemoteConfigProvider : () -> RemoteConfig {
    override fun invoke(): RemoteConfig = RemoteConfig
}
