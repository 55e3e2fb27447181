package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod

/**
 * SDK configuration.
 * @param accountId Defines the Account ID to be tracked.
 * @param propertyId Defines the DXA property ID to be tracked within the account mentioned above.
 * @param logLevel Defines the Log Level to be shown.
 * @param enhancedLogsEnabled Enhances logs showed by adding filename and method name.
 * @param userConsents Defines the Customer Consent information to be shown.
 * @param autoMaskedViews Defines the Views that should be masked. Check out the [DXAConfigurationMask] to know which of them are supported.
 * @param mobileDataEnable Defines if the SDK should send information using mobile data.
 * @param crashReporterEnabled Defines if the SDK should report crashes to the server.
 * @param networkAnalyticsEnabled Defines if the SDK should send network analytics information to the server.
 * @param imagesLocalPath Defines the local location of the snapshots.
 * @param performanceFrequencyInMillis Defines how often the performance information should be refreshed.
 * @param maxRetryingTimes Defines max retries of information sent to the backend.
 * @param retryingDelaySeconds Defines delay in seconds between attempts of information sent to the backend.
 * @param ipHandling Defines how the IP of the customer should be handled.
 * @param shouldCaptureQueryParams Defines if the SDK should capture query params and includes them to the URLs as a parameter.
 * @param daSessCookieFlags Defines where session information should be shown.
 * @param daLeadCookieFlags Defines where lead information should be shown.
 * @param analysisSessFlags Defines all the information the SDK should use for the Analysis module.
 * @param analysisLeadFlags Defines the Lead information the SDK should use for the Analysis module.
 * @param replaySessFlags Defines all the information the SDK should use for the Session & Replay module.
 * @param replayLeadFlags Defines the Lead information the SDK should use for the Session & Replay module.
 * @param daExperienceDataSampleMethod Defines the data sampling method. Different methods can be found in the [SamplingMethod] enum.
 * @param daAnalysisDataSampleMethod Defines the data sampling method. Different methods can be found in the [SamplingMethod] enum.
 * @param daReplayDataSampleMethod Defines the data sampling method. Different methods can be found in the [SamplingMethod] enum.
 * @param dstBufferDuration Defines how long a buffer should hold video data.
 * @param dstDisableScreenTracking Defines a list of disabled screens that should not be tracked.
 * @param dstScreenMasking Defines a list of views that should not be tracked.
 * @param vsImageQuality Defines the image quality level to be used for the snapshots.
 * @param vsVideoQuality Defines the video quality level to be used for the video data.
 * @param vsScreenMaxDuration Defines the time to record a single video.
 * @param vsScreenshotMaxCount Defines the max number of snapshots to be taken.
 * @param daSessionTimeout Defines the timeout before creating a new session.
 * @param mMaskingColor Defines the color to be used when masking texts.
 * @param mMaskPadding Defines the padding to be used when masking texts.
 * @param daShowLocalLogs Defines if the SDK should show logs locally.
 * @param daAllowLogs Defines if the SDK should send logs to the backend.
 * @param vcBlockedAndroidSDKVersions Defines the versions of the SDK that are blocked.
 * @param vcBlockedAndroidAppVersions Defines the versions of the app that are blocked.
 * @param mscKeepVideoData Defines if the tracked video recordings should be saved on the device for later access.
 * @param mscMaxMemoryUsage Defines the maximum amount of memory used by the app to track a video screen.
 * @param mscMaxCPUUsage Defines the maximum amount of CPU used by the app to track a video screen.
 * @param mscUseRealmKey Defines the key used by Realm for the data saved in its databases.
 * @param mscEnableAnalytics Defines if the SDK should send analytics information to the server.
 * @param mscOverrideUserConfigs Defines if user configurations should be overridden.
 * @param vcBlockedFlutterSDKVersions Defines the blocked versions of the Flutter SDK.
 * @param vcBlockedFlutterAppVersions Defines the blocked versions of the Flutter app.
 * @param vcBlockedReactNativeSDKVersions Defines the blocked versions of the React Native SDK.
 * @param vcBlockedReactNativeAppVersions Defines the blocked versions of the React Native app.
 * @param maxFilesTimeToLiveMillis Defines the maximum time in milliseconds that a file can be kept before being deleted.
 * @param recordingsPath Defines the path where the recordings are stored.
 * @param allowBridgeCommunication Defines whether the SDK can communicate with cross-platform SDKs using events to relay information.
 */
data class SdkConfig(
    val accountId: Long = -1,
    val propertyId: Long = -1,
    var logLevel: LogLevel? = null,
    var enhancedLogsEnabled: Boolean = false,
    val userConsents: CustomerConsentType = CustomerConsentType.NONE,
    val autoMaskedViews: List<DXAConfigurationMask> = listOf(DXAConfigurationMask.WEB_VIEW, DXAConfigurationMask.EDIT_TEXT),
    val mobileDataEnable: Boolean = true,
    val crashReporterEnabled: Boolean = true,
    val networkAnalyticsEnabled: Boolean = false,
    val imagesLocalPath: String = "",
    val performanceFrequencyInMillis: Int = 5,
    val maxRetryingTimes: Int = 5,
    val retryingDelaySeconds: Int = 3,
    val ipHandling: Int = 0,
    val shouldCaptureQueryParams: Boolean = true,
    val daSessCookieFlags: Long = SamplingFlag.SERVER_DECISION.value.toLong(),
    val daLeadCookieFlags: Long = SamplingFlag.SERVER_DECISION.value.toLong(),
    val analysisSessFlags: Long = SamplingFlag.SERVER_DECISION.value.toLong(),
    val analysisLeadFlags: Long = SamplingFlag.SERVER_DECISION.value.toLong(),
    val replaySessFlags: Long = SamplingFlag.SERVER_DECISION.value.toLong(),
    val replayLeadFlags: Long = SamplingFlag.SERVER_DECISION.value.toLong(),
    val daExperienceDataSampleMethod: Long = SamplingMethod.RANDOM.value.toLong(),
    val daAnalysisDataSampleMethod: Long = SamplingMethod.RANDOM.value.toLong(),
    val daReplayDataSampleMethod: Long = SamplingMethod.RANDOM.value.toLong(),
    val dstBufferDuration: Int = 5,
    val dstDisableScreenTracking: List<String> = emptyList(),
    val dstScreenMasking: List<String> = emptyList(),
    val vsImageQuality: ImageQualityLevel? = null,
    val vsVideoQuality: VideoQualityLevel = VideoQualityLevel.Average,
    val vsScreenMaxDuration: Int = 5,
    val vsScreenshotMaxCount: Int = 500,
    val daSessionTimeout: Int = 30,
    val mMaskingColor: Int? = null,
    val mMaskPadding: Int = 0,
    val daShowLocalLogs: Boolean = false,
    val daAllowLogs: Boolean = false,
    val vcBlockedAndroidSDKVersions: List<String> = emptyList(),
    val vcBlockedAndroidAppVersions: List<String> = emptyList(),
    val mscKeepVideoData: Boolean = false,
    val mscMaxMemoryUsage: Int = 50,
    val mscMaxCPUUsage: Int = 70,
    val mscUseRealmKey: String = "",
    val mscEnableAnalytics: Boolean = false,
    val mscOverrideUserConfigs: Boolean = false,
    val vcBlockedFlutterSDKVersions: List<String> = emptyList(),
    val vcBlockedFlutterAppVersions: List<String> = emptyList(),
    val vcBlockedReactNativeSDKVersions: List<String> = emptyList(),
    val vcBlockedReactNativeAppVersions: List<String> = emptyList(),
    val maxFilesTimeToLiveMillis: Long = 15L * 24 * 60 * 60 * 1000, // 15 days
    val recordingsPath: String = "recordings",
    val allowBridgeCommunication: Boolean = true
)
