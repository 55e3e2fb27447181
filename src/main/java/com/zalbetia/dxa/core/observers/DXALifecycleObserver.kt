/*
 * Turns app lifecycle callbacks into session and batching actions. onStart stamps the foreground
 * time and asks SessionTimeDataSource whether the configured timeout has elapsed; if so, it clears
 * screen indexes, creates a new session and then refreshes config. onStop stamps the background
 * time and sends the last batch. onResume cleans junk files on the IO dispatcher and restarts the
 * batch loop when it is allowed. The observer holds no state of its own, so everything carried
 * between callbacks lives in the injected data sources.
 */
package com.zalbetia.dxa.core.observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.internal.models.Customer
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.core.features.FeatureLifecycle
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.core.session.SessionTimeDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.service.DataIntegrityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class DXALifecycleObserver internal constructor(
    private val coreSdkCore: DXASdkCore,
    private val coroutineScope: CoroutineScope,
    private val sessionTimeDataSource: SessionTimeDataSource,
    private val sessionDataSource: SessionMemoryDataSource,
    private val screenIndexDataSource: ScreenIndexesStore,
    private val createSession: CreateSession,
    private val dataIntegrityService: DataIntegrityService,
    private val configService: ConfigService,
    private val batchOrchestrator: BatchOrchestrator
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onCreate method called.")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onDestroy method called.")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onPause method called.")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The count is logged before the increment below, so the log shows the launches made
        // before this resume.
        DXALogger.default
            .log("♻️ DxaLifecycleObserver -> onResume method called | appLaunches: ${FeatureLifecycle.INSTANCE.appLaunches}")

        DXALogger.default
            .log("App did become active", logLevel = LogLevel.TESTS)

        FeatureLifecycle.INSTANCE.incrementAppLaunches()

        // The two steps run in order inside one coroutine on the IO dispatcher, so junk cleanup
        // always finishes before the restart check.
        coroutineScope.launch(coreSdkCore.dispatchers.io) {
            dataIntegrityService.cleanJunkFiles()

            // All four conditions must hold: the loop is not already running, the SDK is running,
            // the config was not taken from cache or defaults, and analytics consent is accepted.
            val shouldResumeBatchOrchestrator =
                !batchOrchestrator.isRunning &&
                        coreSdkCore.running &&
                        !configService.usingCacheOrDefault &&
                        configService.currentConfig.userConsents.acceptAnalytics()

            if (shouldResumeBatchOrchestrator) {
                DXALogger.default.log("BatchOrchestrator was started, starting loop again.")
                batchOrchestrator.startLoop()
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // We add the setForeground (date of now)
        sessionTimeDataSource.putForeground(Date())

        // We expect the value in seconds
        val sessionTimeoutInMinutes = TimeUnit.MINUTES.toSeconds(configService.currentConfig.daSessionTimeout.toLong())
        // The config value in minutes is converted to seconds, e.g. 30 becomes 1800. The Boolean
        // result decides whether a new session is started.
        val currentSession = sessionTimeDataSource.sessionTimeout(sessionTimeoutInMinutes)

        DXALogger.default
            .log("♻️ DxaLifecycleObserver -> onStart method called. idleTime: ${sessionTimeDataSource.get().getIdleTime()} seconds sessionTimeout: $currentSession")

        if (currentSession) {
            // Clean the last screen index we have saved
            screenIndexDataSource.reset()

            // We create a new session
            val sdkConfig = configService.currentConfig
            val customer = Customer(sdkConfig.accountId, sdkConfig.propertyId)
            // This launch uses the scope's own context, not the IO dispatcher. refreshConfig runs
            // only after create completes, and the customer was built before launching from the
            // config current at that moment.
            coroutineScope.launch {
                createSession.create(customer, sessionDataSource.get().platform)
                configService.refreshConfig()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        DXALogger.default.log("♻️ DxaLifecycleObserver -> onStop method called.")

        DXALogger.default
            .log("App did enter to background", logLevel = LogLevel.TESTS)

        sessionTimeDataSource.putBackground(Date())

        // This runs right after the background stamp. onResume later restarts the loop only if it
        // is no longer running and the other checks pass.
        batchOrchestrator.sendLastBatchAndExit()
    }
}
