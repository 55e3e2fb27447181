package com.zalbetia.dxa.core.sampling

import android.webkit.WebView
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod
import androidx.core.view.allViews
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.models.Sampling
import com.zalbetia.dxa.common.internal.models.SamplingMultiplatform
import com.zalbetia.dxa.common.internal.models.SamplingResult
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.dortedex.net.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * There are action that needs to happen before we take action on any data (analytics collection or
 * recording).
 * 1. Check if [sampling] is in-sample for analytics data collection. We shouldn't collect
 * analytics data if not.
 * 2. Check if [sampling] is in-sample for analysis data.
 * 3. Check if [sampling] is in-sample for session recording.
 * The result is stored, emitted and passed to the web views of the current activity.
 */
internal class ValidateSampling(
    private val coreSdk: DXASdkCore,
    private val coroutineScope: CoroutineScope,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val samplingResultDataSource: SamplingResultStore,
) {
    /**
     * StateFlow keeps only the latest value, so a new subscriber gets the last result at once, and
     * a value equal to the current one is not re-emitted.
     */
    private val samplingMultiplatformFlow = MutableStateFlow(SamplingMultiplatform())
    private val samplingCollection by lazy {
        samplingMultiplatformFlow.launchIn(coroutineScope + coreSdk.dispatchers.background)
    }
    fun getSamplingMultiplatform(): SharedFlow<SamplingMultiplatform> {
        // The first call starts a single collection of the flow on the background dispatcher
        // before returning it.
        samplingCollection.start()
        return samplingMultiplatformFlow
    }

    /**
     * Analysis follows the experience rule; the analysis method and flags are not consulted here.
     */
    private fun isAnalysisDataCollectable(sampling: Sampling): Boolean =
        isExperienceDataCollectable(sampling)

    private fun isExperienceDataCollectable(sampling: Sampling): Boolean =
        isDataCollectable(sampling.experienceMethod, sampling.experienceFlags)

    /**
     * Replay needs experience to be collectable first, so an experience out-of-sample also blocks
     * replay.
     */
    private fun isReplayDataCollectable(sampling: Sampling): Boolean =
        isExperienceDataCollectable(sampling) &&
            isDataCollectable(sampling.replayMethod, sampling.replayFlags)

    /**
     * Flags are compared as exact values, not as bit masks. RANDOM rejects SERVER_OUT_OFF_SAMPLE,
     * while WEIGHTED and PURPOSEFUL accept it.
     */
    private fun isDataCollectable(method: SamplingMethod, flags: Int): Boolean =
        when (method) {
            SamplingMethod.RANDOM -> flags == SamplingFlag.SERVER_DECISION.value ||
                flags == SamplingFlag.APP_IN_SAMPLE.value ||
                flags == SamplingFlag.SERVER_IN_SAMPLE.value

            SamplingMethod.WEIGHTED,
            SamplingMethod.PURPOSEFUL,
            -> flags == SamplingFlag.SERVER_DECISION.value ||
                flags == SamplingFlag.APP_IN_SAMPLE.value ||
                flags == SamplingFlag.SERVER_IN_SAMPLE.value ||
                flags == SamplingFlag.SERVER_OUT_OFF_SAMPLE.value
            SamplingMethod.UNEXPECTED -> false
        }

    /**
     * Runs on the UI dispatcher because the view tree and WebView.evaluateJavascript must be used
     * on the main thread.
     */
    private fun notifyWebViewSessions() = coroutineScope.launch(coreSdk.dispatchers.ui) {
        ActivityProvider.currentActivity?.let { activity ->
            val rootView = activity.window.decorView.rootView;
            rootView.allViews.filterIsInstance<WebView>().forEach { webView ->
                val analysisSessionFlag = samplingDataSource.get()?.analysisSessionFlag ?: SamplingFlag.SERVER_DECISION
                val experienceSessionFlag = samplingDataSource.get()?.experienceSessionFlag ?: SamplingFlag.SERVER_DECISION

                // Takes the larger numeric value of the two session flags; with no sampling both
                // default to SERVER_DECISION.
                val sessionFlagValue = maxOf(analysisSessionFlag.value, experienceSessionFlag.value)
                DXALogger.default
                    .log(message="ValidateSampling.notifyWebViewSessions method called for WebView:$webView | withUrl: ${webView.url} | sampling value: $sessionFlagValue", logLevel=LogLevel.DEVELOPER)
                // The script is read again from raw resources for every WebView found.
                val resourceInputStream = activity.application.applicationContext.resources.openRawResource(R.raw.web_sessions_js_injection)

                val rawJsString = resourceInputStream.bufferedReader().use { it.readText() }
                // "%%%%%" receives the flag value and "@@@@@" the current time in epoch
                // milliseconds.
                var jsString = rawJsString.replace("%%%%%", sessionFlagValue.toString()).replace("@@@@@", System.currentTimeMillis().toString())

                DXALogger.default.log(message="ValidateSampling.notifyWebViewSessions method called for WebView:$webView withPlaceHolders: $jsString", logLevel=LogLevel.DEVELOPER)
                webView.evaluateJavascript(jsString, null)
             } }
    }

    /**
     * Fire the validation process with the current [sampling]. If no current
     * [sampling], then it does nothing.
     *
     * @param forceAnalysis this flag is used to force sampling into sample when the analysis method is RANDOM
     */
    public operator fun invoke(forceAnalysis: Boolean = false) {
        // Without a stored sampling, nothing is stored, emitted or injected.
        val sampling = samplingDataSource.get() ?: return

        DXALogger.default
            .log("ValidateSampling.invoke method called for sampling $sampling")

        // forceAnalysis matters only when analysisMethod is RANDOM, and then all three results
        // become true, replay included, whatever the replay flags are.
        val isExperienceCollectable = isExperienceDataCollectable(sampling) || (sampling.analysisMethod == SamplingMethod.RANDOM && forceAnalysis)
        val isReplayCollectable = isReplayDataCollectable(sampling) || (sampling.analysisMethod == SamplingMethod.RANDOM && forceAnalysis)
        val isAnalysisCollectable = isAnalysisDataCollectable(sampling) || (sampling.analysisMethod == SamplingMethod.RANDOM && forceAnalysis)

        // The result is stored before the flow emits and web views are notified, so readers
        // reacting to either see the new result.
        samplingResultDataSource.put(
            SamplingResult(
                isExperienceCollectable,
                isAnalysisCollectable,
                isReplayCollectable,
            )
        )
        // The emitted values are inverted, so true means not collectable.
        samplingMultiplatformFlow.tryEmit(SamplingMultiplatform(!isExperienceCollectable, !isReplayCollectable))
        notifyWebViewSessions()

        DXALogger.default
            .log("ValidateSampling.invoke method called for sampling, isAnalyticsDataCollectable: $isExperienceCollectable, isRecordingDataCollectable: $isReplayCollectable")
    }
}
