/*
 * Fetches the SDK configuration from the server through DxaApi and turns it into an SdkConfig. get
 * checks both ids and then calls callAppSession. callAppSession runs up to
 * SdkConfig().maxRetryingTimes attempts, turning thrown exceptions into Unexpected results. For
 * each failure it asks RetryPolicy whether the code may be retried, and pauses
 * retryingDelaySeconds between attempts. A successful response goes through getSdkConfig, which
 * copies its fields and bounds or maps the few that need it with the helpers declared beside this
 * class. A failed fetch yields null rather than an exception, and saving is not supported.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Customer
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaHttpResult
import com.zalbetia.dxa.data.api.DxaApi
import com.zalbetia.dxa.data.api.RetryPolicy
import com.zalbetia.dxa.data.api.entity.SdkConfigResponse
import com.zalbetia.dxa.data.datasource.SdkConfigDataSource
import com.zalbetia.dxa.data.getResult
import kotlinx.coroutines.delay
import java.io.IOException
import java.util.concurrent.TimeUnit

// Handles fetching of Sdk configuration from a remote host.
internal class SdkConfigRemoteDataSource(
    // Retrofit DXA endpoint api
    private val dxaApi: DxaApi
) : SdkConfigDataSource {

    /**
     * Calls the DXA app.session api - to fetch any updated config from the server.
     * Will retry when the retry policy allows it for the error code.
     */
    private suspend fun callAppSession(
        accountId: Long, propertyId: Long
    ): SdkConfigResponse? {
        val customer = Customer(accountId, propertyId)
        // ensures we retry up to configuration times.
        repeat(SdkConfig().maxRetryingTimes) {
            // repeat counts from 0, so attempt is the 1-based number used only in log messages; a
            // maxRetryingTimes of zero or less skips the loop, and the method returns null without
            // calling the server.
            val attempt = it + 1
            // A non-success mapped by getResult and any thrown error both end up as an Unexpected
            // result, so the when below handles every failure the same way; for caught errors the
            // message falls back to the literal Error when the exception carries none.
            val result: DxaHttpResult<SdkConfigResponse> = try {
                dxaApi.getSdkConfig(customer.accountId, customer.propertyId).getResult()
            } catch (e: IOException) {
                DxaHttpResult.Unexpected(
                    message = e.localizedMessage ?: "Error"
                )
            } catch (t: Throwable) {
                DxaHttpResult.Unexpected(
                    message = t.localizedMessage ?: "Error"
                )
            }
            when (result) {
                is DxaHttpResult.Expected -> {
                    DXALogger.default.log(
                        "⚙️ Pulled new SdkConfig:  ${result.result}"
                    )
                    // Returning from inside repeat leaves the whole method on the first success,
                    // so later attempts never run.
                    return result.result
                }
                is DxaHttpResult.Unexpected -> {
                    DXALogger.default.log("⚙️ ERROR! on get config: ${result.code} ${result.message}")
                    // RetryPolicy decides from the failure code alone; a retryable code waits
                    // retryingDelaySeconds converted to milliseconds for delay (3 seconds becomes
                    // 3000 ms), and then the loop starts the next attempt.
                    if (RetryPolicy.INSTANCE.shouldRetry(result.code)) {
                        DXALogger.default.log("⚙️ Retrying app.session(SdkConfig) call, attempt:$attempt")
                        delay(
                            TimeUnit.SECONDS.toMillis(
                                SdkConfig().retryingDelaySeconds.toLong()
                            )
                        )
                    } else {
                        DXALogger.default.log("⚙️ No retry, did attempts:$attempt")
                        // A code the policy rejects stops at once, even when attempts remain.
                        return null
                    }
                }
            }
        }
        // Reached only after every attempt failed with a code the policy allowed to retry.
        return null
    }

    /**
     * Converts the server response into an internal representation that the sdk uses.
     */
    private fun getSdkConfig(
        ev: SdkConfigResponse,
        accountId: Long,
        propertyId: Long
    ): SdkConfig {
        // Most fields pass through unchanged; only the session timeout, masking colour, screenshot
        // count, max screen duration and the two quality levels are clamped, parsed or mapped
        // before they reach SdkConfig.
        val exp = ev.daExperienceDataSampleMethod
        val analysis = ev.daAnalysisDataSampleMethod
        val replay = ev.daReplayDataSampleMethod
        val analysisLeadFlags = ev.analysisLeadFlags
        val analysisSessionFlags = ev.analysisSessFlags
        val experienceLeadFlags = ev.daLeadCookieFlags
        val experienceSessionFlags = ev.daSessCookieFlags
        val replayLeadFlags = ev.replayLeadFlags
        val replaySessionFlags = ev.replaySessFlags
        val daAllowLogs = ev.daAllowLogs
        val daShowLocalLogs = ev.daShowLocalLogs
        // Clamped into 10..90, so a server value of 5 becomes 10 and 120 becomes 90.
        val daSessionTimeout = ev.daSessionTimeout.normalise(sessionTimeOutRange)
        val daIpHandling = ev.daIpHandling
        // A colour string that Color cannot parse falls back to the default masking colour instead
        // of throwing.
        val mskColor = ev.mMaskingColor.normalizeColor()
        val mscUseRealmKey = ev.mscUseRealmKey
        val mscOverrideUserConfigs = ev.mscOverrideUserConfigs
        val mscMaxMemoryUsage = ev.mscMaxMemoryUsage
        val mscMaxCPUUsage = ev.mscMaxCPUUsage
        val mscKeepVideoData = ev.mscKeepVideoData
        val mscEnableAnalytics = ev.mscEnableAnalytics
        val mMaskPadding = ev.mMaskPadding
        val dstBufferDuration = ev.dstBufferDuration
        val dstScreenMasking = ev.dstScreenMasking
        val dstDisableScreenTracking = ev.dstDisableScreenTracking
        val vcBlockedAndroidSDKVersions = ev.vcBlockedAndroidSDKVersions
        val vcBlockedAndroidAppVersions = ev.vcBlockedAndroidAppVersions
        val vcBlockedFlutterSDKVersions = ev.vcBlockedFlutterSDKVersions
        val vcBlockedFlutterAppVersions = ev.vcBlockedFlutterAppVersions
        val vcBlockedReactNativeSDKVersions = ev.vcBlockedReactNativeSDKVersions
        val vcBlockedReactNativeAppVersions = ev.vcBlockedReactNativeAppVersions
        // An integer level the enum does not know maps to Average.
        val vsVideoQuality = ev.vsVideoQuality.toVideoQualityLevel()
        // Clamped into 100..5000, so 50 becomes 100 and 8000 becomes 5000.
        val vsScreenshotMaxCount = ev.vsScreenshotMaxCount.normalise(screenshotMaxCountRange)
        // Values below 1, such as 0 or -3, become 1.
        val vsScreenMaxDuration = ev.vsScreenMaxDuration.normalizeMaxScreenDuration()
        val vsImageQuality = ev.vsImageQuality.toImageQualityLevel()
        val mscAllowBridgeCommunication = ev.mscAllowBridgeCommunication
        // Named arguments pair each local with its SdkConfig parameter, and several names differ
        // between the two, such as daIpHandling feeding ipHandling and mscAllowBridgeCommunication
        // feeding allowBridgeCommunication.
        return SdkConfig(
            accountId = accountId,
            propertyId = propertyId,
            ipHandling = daIpHandling,
            daSessCookieFlags = experienceSessionFlags,
            daLeadCookieFlags = experienceLeadFlags,
            analysisSessFlags = analysisSessionFlags,
            analysisLeadFlags = analysisLeadFlags,
            replaySessFlags = replaySessionFlags,
            replayLeadFlags = replayLeadFlags,
            daExperienceDataSampleMethod = exp,
            daReplayDataSampleMethod = replay,
            daAnalysisDataSampleMethod = analysis,
            dstBufferDuration = dstBufferDuration,
            dstDisableScreenTracking = dstDisableScreenTracking,
            dstScreenMasking = dstScreenMasking,
            vsImageQuality = vsImageQuality,
            vsVideoQuality = vsVideoQuality,
            vsScreenMaxDuration = vsScreenMaxDuration,
            vsScreenshotMaxCount = vsScreenshotMaxCount,
            daSessionTimeout = daSessionTimeout,
            mMaskingColor = mskColor,
            mMaskPadding = mMaskPadding,
            daShowLocalLogs = daShowLocalLogs,
            daAllowLogs = daAllowLogs,
            vcBlockedAndroidSDKVersions = vcBlockedAndroidSDKVersions,
            vcBlockedAndroidAppVersions = vcBlockedAndroidAppVersions,
            mscKeepVideoData = mscKeepVideoData,
            mscMaxMemoryUsage = mscMaxMemoryUsage,
            mscMaxCPUUsage = mscMaxCPUUsage,
            mscUseRealmKey = mscUseRealmKey,
            mscEnableAnalytics = mscEnableAnalytics,
            mscOverrideUserConfigs = mscOverrideUserConfigs,
            vcBlockedFlutterSDKVersions = vcBlockedFlutterSDKVersions,
            vcBlockedFlutterAppVersions = vcBlockedFlutterAppVersions,
            vcBlockedReactNativeSDKVersions = vcBlockedReactNativeSDKVersions,
            vcBlockedReactNativeAppVersions = vcBlockedReactNativeAppVersions,
            allowBridgeCommunication = mscAllowBridgeCommunication
        )
    }

    /**
     * Every call throws, so persisting a config has to go through some other data source.
     */
    override suspend fun save(value: SdkConfig): SdkConfig? =
        throw UnsupportedOperationException("SdkConfigRemoteDataSource::save Remote data source does not support saving.")

    override suspend fun get(accountId: Long?, propertyId: Long?): SdkConfig? {
        // Both ids are needed for the request, and a missing one throws here instead of returning
        // null the way a failed fetch does.
        if (accountId == null || propertyId == null) {
            throw IllegalArgumentException("SdkConfigRemoteDataSource::get Account and property id must be provided.")
        }
        DXALogger.default.log("⚙️ Pulling config from server.")
        val ev = callAppSession(accountId, propertyId)
        // null means every attempt failed or the retry policy gave up, and it is passed to the
        // caller unchanged.
        if (ev == null) {
            DXALogger.default.log("⚙️ Config, Error getting updated config from server..")
            return null
        }
        // The raw response is logged with LogLevel.TESTS, unlike the other messages, which use the
        // logger's default level.
        DXALogger.default.log(ev.toString(), logLevel = LogLevel.TESTS)
        return getSdkConfig(ev, accountId, propertyId)
    }
}
