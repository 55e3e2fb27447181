/*
 * Keeps the SDK configuration in step between values set by the host app and the config fetched
 * from the repository, and pushes each resulting config to subscribers through a shared flow that
 * replays the last value. initialize merges the caller's DXAConfig into the stored user config,
 * applies the current config at once, then starts a background refresh. Each apply turns file
 * logging on or off, rebuilds and validates sampling, sets the log level and emits the config. The
 * setters each save a changed copy of the user config and emit the repository's current config.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.Sampling
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.internal.models.SamplingKt.toSamplingFlag
import com.zalbetia.dxa.common.internal.models.SamplingKt.toSamplingMethod
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.common.log.FileLogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.normalizeColor
import com.zalbetia.dxa.data.repository.ScreenRepository
import com.zalbetia.dxa.data.repository.SdkConfigRepository

import kotlinx.coroutines.Job

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every coroutine this class starts runs in sdkSession, on the io or ui dispatcher taken from
 * coreSdk.
 */
internal class ConfigServiceImpl(
    private val coreSdk: DXASdkCore,
    private val sdkSession: CoroutineScope,
    private val samplingDataSource: SamplingMemoryDataSource,
    internal val sdkConfigRepository: SdkConfigRepository,
    private val validateSampling: ValidateSampling,
    private val fileLogger: FileLogger,
    private val samplingResultMemoryDataSource: SamplingResultStore,
    private val screenIndexDataSource: ScreenIndexesStore,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val sessionDataSource: SessionMemoryDataSource,
    private val screenRepository: ScreenRepository,
) : ConfigService {
    /**
     * Stays true until the first refreshConfig coroutine has fetched a config. So the apply done
     * inside initialize validates sampling with true, and every later apply validates with false.
     */
    private var usingCache: Boolean = true

    // Any listener will get the last emitted value of the flow once subscribed (replay of 1)
    internal val sdkConfigFlow: MutableSharedFlow<SdkConfig> = MutableSharedFlow(1)

    override fun getConfigFlow(): Flow<SdkConfig> = sdkConfigFlow

    override fun getCurrentConfig(): SdkConfig = sdkConfigRepository.getCurrentSdkConfig()

    override fun getUsingCacheOrDefault(): Boolean = usingCache

    /**
     * The file logger is attached before the first log call so that the startup lines can reach
     * it. The returned config is read right after refreshConfig launches its job, without waiting
     * for it.
     */
    override suspend fun initialize(config: DXAConfig): SdkConfig {
        DXALogger.default.setFileLogger(fileLogger)
        // This uses daAllowLogs from the user config as it stood before the merge; applyConfig
        // later sets it again from the current config.
        fileLogger.enableFileLogger(sdkConfigRepository.getUserSdkConfig().daAllowLogs)

        DXALogger.default.log("⚙️ initializing SdkConfig service for: ${config.accountId} ${config.propertyId}")
        // copy keeps every user field not listed here, such as the masking colour or image quality
        // set earlier.
        sdkConfigRepository.getUserSdkConfig().copy(
            accountId = config.accountId,
            propertyId = config.propertyId,
            enhancedLogsEnabled = config.enhancedLogsEnabled,
            userConsents = config.customerConsent,
            crashReporterEnabled = config.crashReporterEnabled,
            networkAnalyticsEnabled = config.networkAnalyticsEnabled,
        ).let {
            sdkConfigRepository.saveUserSdkConfig(it)
        }

        DXALogger.default.log("⚙️initial SdkConfig: ${sdkConfigRepository.getCurrentSdkConfig()}")

        // This level is short-lived, because applyConfig below sets it again from the current
        // config rather than the user config.
        DXALogger.default.updateLogLevel(getCurrentLogLevel(sdkConfigRepository.getUserSdkConfig()))

        applyConfig()
        refreshConfig()

        return sdkConfigRepository.getCurrentSdkConfig()
    }

    override fun isBridgeCommunicationEnabled(): Boolean = getCurrentConfig().allowBridgeCommunication

    /**
     * The fetch uses the account and property saved in the user config, so initialize must have
     * stored them first. The Job is returned so that callers can wait for the refresh to finish.
     */
    override fun refreshConfig(): Job {
        DXALogger.default.log("⚙️Refreshing sdk config...")
        return sdkSession.launch(coreSdk.dispatchers.io) {
            val userConfig = sdkConfigRepository.getUserSdkConfig()
            val config = sdkConfigRepository.refreshSdkConfig(userConfig.accountId, userConfig.propertyId)
            // This is cleared before applyConfig so that validateSampling sees the fetched config
            // as not cached.
            usingCache = false

            applyConfig()

            // Subscribers can receive two values here: the current config from applyConfig's
            // tryEmit, then the config returned by the refresh.
            sdkConfigFlow.emit(config)
        }
    }

    /**
     * Each setter does a read-modify-write of the user config on the ui dispatcher. It then emits
     * the repository's current config, not the copy it saved.
     */
    override fun setCaptureQueryParams(enabled: Boolean) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            DXALogger.default.log("⚙️Setting capture query params")
            DXALogger.default.log("Set capture query params to $enabled", logLevel = LogLevel.CUSTOMER)
            sdkConfigRepository.saveUserSdkConfig(sdkConfigRepository.getUserSdkConfig().copy(shouldCaptureQueryParams = enabled))
            sdkConfigFlow.emit(sdkConfigRepository.getCurrentSdkConfig())
        }
    }

    override fun setImageQuality(imageQualityLevel: ImageQualityLevel) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            DXALogger.default.log("⚙️Setting image quality")
            DXALogger.default.log("Set image quality to ${imageQualityLevel.level}", logLevel = LogLevel.CUSTOMER)
            sdkConfigRepository.saveUserSdkConfig(sdkConfigRepository.getUserSdkConfig().copy(vsImageQuality = imageQualityLevel))
            sdkConfigFlow.emit(sdkConfigRepository.getCurrentSdkConfig())
        }
    }
    override fun setMaskingColor(hexadecimalColor: String) {
        sdkSession.launch(coreSdk.dispatchers.ui) {
            DXALogger.default.log("⚙️Setting masking color")
            DXALogger.default.log("Set masking color to $hexadecimalColor", logLevel = LogLevel.CUSTOMER)
            // The colour string is passed through normalizeColor before it is stored.
            sdkConfigRepository.saveUserSdkConfig(sdkConfigRepository.getUserSdkConfig().copy(mMaskingColor = hexadecimalColor.normalizeColor()))
            sdkConfigFlow.emit(sdkConfigRepository.getCurrentSdkConfig())
        }
    }

    /**
     * Saves the given consent type in the user sdk config.
     * */
    override fun setUserConsents(consentType: CustomerConsentType){
        sdkSession.launch(coreSdk.dispatchers.ui) {
            DXALogger.default.log("⚙️Setting consents")
            DXALogger.default.log("Set consent to ${consentType.name}", logLevel = LogLevel.CUSTOMER)
            sdkConfigRepository.saveUserSdkConfig(sdkConfigRepository.getUserSdkConfig().copy(userConsents = consentType))
            sdkConfigFlow.emit(sdkConfigRepository.getCurrentSdkConfig())
        }
    }
    /**
     * Runs synchronously on the caller's thread, both from initialize and from inside the refresh
     * coroutine.
     */
    private fun applyConfig() {
        val sdkConfig = sdkConfigRepository.getCurrentSdkConfig()

        fileLogger.enableFileLogger(sdkConfig.daAllowLogs)

        val sampling = getSampling(sdkConfig)
        samplingDataSource.put(sampling)
        // validateSampling returns nothing that is used here; the next line reads its outcome from
        // the result store.
        validateSampling(usingCache)
        val samplingResult = samplingResultMemoryDataSource.get()

        // When experience data may not be collected, screens already recorded for the session are
        // dropped.
        if(!samplingResult.isExperienceDataCollectable) {
            forceStopAndRemoveScreens()
        }

        DXALogger.default.updateLogLevel(getCurrentLogLevel(sdkConfig))
        DXALogger.default.log("⚙️ Applying SdkConfig: $sdkConfig")

        // tryEmit is used because applyConfig is not a suspend function. With a replay of 1 and no
        // extra buffer, it can return false while a subscriber has not yet taken the previous
        // value.
        sdkConfigFlow.tryEmit(sdkConfig)
    }

    private fun forceStopAndRemoveScreens() {
        // Flutter sessions return here, so their stored screens and in-memory screen stores are
        // left as they are.
        if (sessionDataSource.get().platform.type == PlatformType.FLUTTER) {
            return
        }

        sdkSession.launch(coreSdk.dispatchers.io) {
            val sessionId = sessionDataSource.get().sessionId
            // A null data result means nothing is removed.
            val screenList: List<Screen>? = screenRepository.getAllBySessionId(sessionId).data
            screenList?.let { screens ->
                DXALogger.default.log("⚙️Force stopping and removing screens $screens")
                screens.forEach { screen ->
                    screenRepository.removeById(screen.id)
                }
            }
        }
        // Runs straight after the removal block is handed to launch, not inside it, so the
        // in-memory stores are cleaned regardless of what that block does.
        screenInfoDataSource.clean()
        screenIndexDataSource.clean()
    }

    /**
     * daShowLocalLogs outranks enhancedLogsEnabled, which outranks the configured level. For
     * example, both flags false with logLevel null gives PUBLIC, and daShowLocalLogs true gives
     * DEVELOPER whatever the other two fields hold.
     */
    private fun getCurrentLogLevel(sdkConfig: SdkConfig): LogLevel = if (sdkConfig.daShowLocalLogs) {
        LogLevel.DEVELOPER
    }
    else if (sdkConfig.enhancedLogsEnabled) {
        LogLevel.CUSTOMER
    }
    else {
        sdkConfig.logLevel ?: LogLevel.PUBLIC
    }

    /**
     * Builds a method, a session flag and a lead flag for each of analysis, replay and experience.
     * The experience flags come from the session and lead cookie flag fields.
     */
    private fun getSampling(
        sdkConfig: SdkConfig,
    ) = Sampling(
        analysisMethod = toSamplingMethod(sdkConfig.daAnalysisDataSampleMethod),
        analysisSessionFlag = toSamplingFlag(sdkConfig.analysisSessFlags),
        analysisLeadFlag = toSamplingFlag(sdkConfig.analysisLeadFlags),
        replayMethod = toSamplingMethod(sdkConfig.daReplayDataSampleMethod),
        replaySessionFlag = toSamplingFlag(sdkConfig.replaySessFlags),
        replayLeadFlag = toSamplingFlag(sdkConfig.replayLeadFlags),
        experienceMethod = toSamplingMethod(sdkConfig.daExperienceDataSampleMethod),
        experienceSessionFlag = toSamplingFlag(sdkConfig.daSessCookieFlags),
        experienceLeadFlag = toSamplingFlag(sdkConfig.daLeadCookieFlags)
    )
}
