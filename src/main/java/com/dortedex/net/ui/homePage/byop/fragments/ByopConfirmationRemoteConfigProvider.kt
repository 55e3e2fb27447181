/*
 * Function that returns the RemoteConfig object each time it is called.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import com.dortedex.net.config.RemoteConfig

internal object ByopConfirmationRemoteConfigProvider : Function0<RemoteConfig>
{
    override fun invoke() : RemoteConfig = RemoteConfig
}
