/*
 * Turns the SDK's lifecycle listener on or off to match the current analytics consent and whether
 * the core SDK is running. Each call reads the user consents from the current config. It then
 * switches to the UI dispatcher and enables or disables the given observer on the core.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import kotlinx.coroutines.withContext

internal class InitializeGlobalListeners(
    private val coreSdk: DXASdkCore,
    private val dxaLifecycleObserver: DXALifecycleObserver,
    private val configService:ConfigService
) {
    suspend operator fun invoke() {
        val consents = configService.getCurrentConfig().userConsents
        DXALogger.default.log("InitializeGlobalListeners.invoke method called CustomerConsentMemoryDataSource.customerConsent: $consents")
        // Both conditions must hold, so a user who consents while the core is not running still
        // gets the listener disabled.
        if (consents.acceptAnalytics() && coreSdk.running) {
            DXALogger.default.log("enable screen record")
            withContext(coreSdk.dispatchers.ui) {
                coreSdk.enableDxaLifecycleListener(dxaLifecycleObserver)
            }
        } else {
            DXALogger.default.log("disable screen record")
            withContext(coreSdk.dispatchers.ui) {
                coreSdk.disableDxaLifecycleListener(dxaLifecycleObserver)
            }
        }
    }
}
