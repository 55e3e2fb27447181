/*
 * Reads the live chat URL from the "axis_web_config" remote config object. It returns an empty
 * string when that object or its liveChat field is missing.
 */
package com.dortedex.net.features.liveChat.utils

import webconfig.AxisWebConfig
import com.dortedex.net.config.RemoteConfig

object LiveChatUtils {
    private val remoteConfig by lazy { RemoteConfig }

    fun getChatUrl(): String {
        val webConfig = remoteConfig.getObjectByClass("axis_web_config",
            AxisWebConfig::class.java)

        val liveChat = webConfig?.liveChat ?: ""
        return  liveChat
    }
}
