/*
 * Zero-argument function that returns the RemoteConfig object itself wherever a supplier is
 * expected.
 */
package com.dortedex.net.payment.fragments

import com.dortedex.net.config.RemoteConfig
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private object RemoteConfigProvider : Lambda<RemoteConfig>(0), Function0<RemoteConfig> {
    override fun invoke(): RemoteConfig = RemoteConfig
}
