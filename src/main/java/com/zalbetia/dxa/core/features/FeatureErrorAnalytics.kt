/*
 * Starts and stops the crash reporter. Starting requires analytics consent, crash reporting
 * enabled in the current config and a reporter not yet initialized, so repeated calls do not
 * initialize it twice; stopping is unconditional.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.core.errors.DXACrashReporter

class FeatureErrorAnalytics internal constructor(
    private val dxaCrashReporter: DXACrashReporter,
    private val configService: ConfigService
) {

    fun startTracking() {
        if (configService.currentConfig.userConsents.acceptAnalytics()
            && configService.currentConfig.crashReporterEnabled && !dxaCrashReporter.isInitialized) {
            dxaCrashReporter.initialize()
        }
    }

    fun stopTracking() {
        dxaCrashReporter.stop()
    }
}
