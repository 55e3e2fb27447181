/*
 * Describes the JSON shape of an SDK configuration object, which Moshi decodes into an immutable
 * Kotlin value. Each property is filled from the JSON key named in its @Json annotation. The
 * Kotlin property names can change without affecting decoding, but the key strings must match the
 * JSON exactly. The first eleven properties have no default, so their keys must be present. Every
 * later property falls back to its Kotlin default when its key is absent. Nothing here checks the
 * ranges or meaning of the values.
 */
package com.zalbetia.dxa.data.api.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true means the Moshi codegen processor must run in the build to generate this
 * class's adapter. That adapter throws JsonDataException if a required key is missing or if any
 * non-null property receives JSON null. A defaulted key may be absent: for example, JSON without
 * "da_sessionTimeout" gives daSessionTimeout = 30, and an absent "vs_imageQuality" gives 2.
 */
@JsonClass(generateAdapter = true)
data class SdkConfigResponse(
    @Json(name = "da_ipHandling") val daIpHandling: Int,
    @Json(name = "da_sessCookieFlags") val daSessCookieFlags: Long,
    @Json(name = "da_leadCookieFlags") val daLeadCookieFlags: Long,
    @Json(name = "analysisSessFlags") val analysisSessFlags: Long,
    @Json(name = "analysisLeadFlags") val analysisLeadFlags: Long,
    @Json(name = "replaySessFlags") val replaySessFlags: Long,
    @Json(name = "replayLeadFlags") val replayLeadFlags: Long,
    @Json(name = "da_experienceDataSampleMethod") val daExperienceDataSampleMethod: Long,
    @Json(name = "da_analysisDataSampleMethod") val daAnalysisDataSampleMethod: Long,
    @Json(name = "da_replayDataSampleMethod") val daReplayDataSampleMethod: Long,
    @Json(name = "dst_bufferDuration") val dstBufferDuration: Int,
    @Json(name = "dst_disableScreenTracking") val dstDisableScreenTracking: List<String> = emptyList(),
    @Json(name = "dst_screenMasking") val dstScreenMasking: List<String> = emptyList(),
    @Json(name = "vs_imageQuality") val vsImageQuality: Int = 2,
    @Json(name = "vs_videoQuality") val vsVideoQuality: Int = 2,
    @Json(name = "vs_screenMaxDuration") val vsScreenMaxDuration: Int = 5,
    @Json(name = "vs_screenshotMaxCount") val vsScreenshotMaxCount: Int = 500,
    @Json(name = "da_sessionTimeout") val daSessionTimeout: Int = 30,
    @Json(name = "m_maskingColor") val mMaskingColor: String = "#808080",
    @Json(name = "m_maskPadding") val mMaskPadding: Int = 0,
    @Json(name = "da_showLocalLogs") val daShowLocalLogs: Boolean = false,
    @Json(name = "da_allowLogs") val daAllowLogs: Boolean = false,

    @Json(name = "vc_blockedAndroidSDKVersions")
    val vcBlockedAndroidSDKVersions: List<String> = emptyList(),

    @Json(name = "vc_blockedAndroidAppVersions")
    val vcBlockedAndroidAppVersions: List<String> = emptyList(),

    @Json(name = "msc_keepVideoData")
    val mscKeepVideoData: Boolean = false,

    @Json(name = "msc_maxMemoryUsage")
    val mscMaxMemoryUsage: Int = 50,

    @Json(name = "msc_maxCPUUsage")
    val mscMaxCPUUsage: Int = 70,

    @Json(name = "msc_useRealmKey")
    val mscUseRealmKey: String = "",

    @Json(name = "msc_enableAnalytics")
    val mscEnableAnalytics: Boolean = false,

    @Json(name = "msc_overrideUserConfigs")
    val mscOverrideUserConfigs: Boolean = false,

    @Json(name = "vc_blockedFlutterSDKVersions")
    val vcBlockedFlutterSDKVersions: List<String> = emptyList(),

    @Json(name = "vc_blockedFlutterAppVersions")
    val vcBlockedFlutterAppVersions: List<String> = emptyList(),

    @Json(name = "vc_blockedReactNativeSDKVersions")
    val vcBlockedReactNativeSDKVersions: List<String> = emptyList(),

    @Json(name = "vc_blockedReactNativeAppVersions")
    val vcBlockedReactNativeAppVersions: List<String> = emptyList(),

    @Json(name = "msc_allowBridgeCommunication")
    val mscAllowBridgeCommunication: Boolean = true

)
