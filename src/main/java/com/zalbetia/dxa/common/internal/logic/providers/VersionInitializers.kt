package com.zalbetia.dxa.common.internal.logic.providers

import com.zalbetia.dxa.common.internal.models.Multiplatform

/** The SDK's own version: the one its Android platform reports. */
internal object SdkVersionInitializer : () -> String {
    override fun invoke(): String = Multiplatform().version
}

/** The host app's version name; empty while the application is not known yet. */
internal object AppVersionInitializer : () -> String {
    override fun invoke(): String = ApplicationProvider.application
        ?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
        ?: ""
}
