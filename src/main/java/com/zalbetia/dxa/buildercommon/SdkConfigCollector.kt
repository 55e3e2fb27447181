package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import kotlinx.coroutines.flow.FlowCollector

// Applies each deferred SDK config: version blocking, event bus subscription,
// SDK start/stop and the batch upload loop.
@Suppress("ClassName")
private class `SdkConfigCollector` (
    private val impl: ZalbetiaDXAAllPlatformsImpl,
    private val platform: Multiplatform,
    private val appVersion: String,
    private val dxaConfig: DXAConfig
) : FlowCollector<SdkConfig> {

    /**
     * Every emitted config reruns all steps below, so subscribe and start are guarded by current
     * state.
     */
    override suspend fun emit(sdkConfig: SdkConfig) {

        // whether the SDK is blocked by an SDK version, for both the mobile and hybrid SDKs.
        val blockedNativeSDK = impl.shouldSdkStopBySDKNativeVersion(sdkConfig)
        val blockedHybridSDK = impl.shouldSdkStopBySDKHybridVersion(sdkConfig, platform)

        // whether the app is blocked by an app version, for both the mobile and hybrid SDKs.
        val blockedNativeSDKApp = impl.shouldSdkStopByAppNativeVersion(sdkConfig, appVersion)
        val blockedHybridSDKApp = impl.shouldSdkStopByAppHybridVersion(sdkConfig, platform.type, appVersion)

        // check if the configuration is neither cached nor the default one.
        val notUsingDefaultSdkConfig = !impl.configService.usingCacheOrDefault
        val allowBridgeCommunication = sdkConfig.allowBridgeCommunication
        val analyticsAccepted = sdkConfig.userConsents.acceptAnalytics()
        val samplingResult = impl.samplingResultStore.get()
        // at least one of them should be true for further processing.
        val isDataCollectable =
            samplingResult.isExperienceDataCollectable || samplingResult.isAnalysisDataCollectable

        if (notUsingDefaultSdkConfig &&
            allowBridgeCommunication && // config allows bridge communication
            analyticsAccepted && // user has opted into analytics
            isDataCollectable &&
            !blockedNativeSDK && // sDK _not_ blocked due to SDK version (native).
            !blockedHybridSDK && // sDK _not_ blocked due to SDK version (hybrid).
            !blockedNativeSDKApp && // sDK _not_ blocked due to App version (native).
            !blockedHybridSDKApp // sDK _not_ blocked due to App version (hybrid).
            ) {
            // This guard stops a repeated qualifying config from subscribing a second time.
            if (!impl.eventBusSubscriptionManager.isSubscribed()) {
                impl.eventBusSubscriptionManager.subscribe()
            }
            // The callback always returns false, whether or not the lead id was emitted.
            impl.createSession.shouldEmitLeadId { needsEmit ->
                if (needsEmit) {
                    impl.leadIdEventEmitter.emit(impl.createSession.leadId)
                }
                return@shouldEmitLeadId false
            }
            impl.createSession.shouldEmitSessionId { needsEmit ->
                if (needsEmit) {
                    impl.sidUpdatedEventEmitter.emit(impl.createSession.sessionId)
                }
                return@shouldEmitSessionId false
            }
        } else if (notUsingDefaultSdkConfig) {
            impl.eventBusSubscriptionManager.unsubscribe()
        }

        // stop a running SDK that is blocked, or start a stopped one that is not.
        if (impl.coreSdk.running && (blockedNativeSDK || blockedHybridSDK)) {
            DXALogger.default.log("This version of the SDK has been blocked", logLevel = LogLevel.PUBLIC)
            impl.stopSdk()
        } else if (impl.coreSdk.running && (blockedNativeSDKApp || blockedHybridSDKApp)) {
            DXALogger.default.log("This version of the app has been blocked", logLevel = LogLevel.PUBLIC)
            impl.stopSdk()
        } else if (!impl.coreSdk.running && !blockedNativeSDK && !blockedHybridSDK && !blockedNativeSDKApp && !blockedHybridSDKApp) {
            DXALogger.default.log("⚙️ New config enables SDK, starting!")
            impl.startSdk(dxaConfig, platform)
        }

        if (notUsingDefaultSdkConfig &&
            !blockedNativeSDK &&
            !blockedHybridSDK &&
            !blockedNativeSDKApp &&
            !blockedHybridSDKApp
        ) {
            // Consent is read from the service's current config, not from the emitted one.
            if (impl.configService.currentConfig.userConsents.acceptAnalytics()) {
                impl.batchOrchestrator.startLoop()
                impl.uploadPreviousSessions.uploadPreviousSessions()
            } else {
                impl.batchOrchestrator.stopLoop()
            }
        } else {
            // A cached or default config, or any block, always stops the batch loop.
            impl.batchOrchestrator.stopLoop()
        }

        // propagate the post-sampling flag to the screen
        val lastScreenId = impl.screenInfoDataSource.get().values.toList().lastOrNull()
        if (lastScreenId != null) {
            lastScreenId.postSamplingFlag = impl.samplingDataSource.postSamplingFlag()
        }

        impl.sessionURLAboutSampling()
    }
}
