package com.tencent.minigame.wrapper.extendcommon.report

import android.content.Context

/**
 * The common fields every report carries: the host's context and app id, and the dynamic-feature SDK
 * version. Set once by the API manager at init.
 */
object ReportConfig {
    @Volatile
    var context: Context? = null
        private set

    @Volatile
    var hostAppId: String = ""
        private set

    @Volatile
    var dfmSdkVersion: String = ""
        private set

    fun init(context: Context, hostAppId: String) {
        this.context = context.applicationContext ?: context
        this.hostAppId = hostAppId
    }

    @JvmName("updateDfmSdkVersion")
    fun setDfmSdkVersion(version: String) {
        dfmSdkVersion = version
    }
}
