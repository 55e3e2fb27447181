/*
 * Keeps the sampling flags for experience, analysis and replay, each with a session and a lead
 * flag. For each area it combines the two flags by taking the higher value, then turns the server
 * in-sample and out-of-sample results into their app counterparts.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod
import kotlin.math.max

internal data class Sampling(
    val experienceMethod: SamplingMethod,
    var experienceSessionFlag: SamplingFlag,
    var experienceLeadFlag: SamplingFlag,
    val analysisMethod: SamplingMethod,
    var analysisScreenFlag: SamplingFlag? = null,
    var analysisSessionFlag: SamplingFlag,
    var analysisLeadFlag: SamplingFlag,
    val replayMethod: SamplingMethod,
    var replaySessionFlag: SamplingFlag,
    var replayLeadFlag: SamplingFlag,
    var shouldNotifyNotCollect: Boolean = false
) {
    /**
     * If the session flag's value is 1 and the lead flag's value is 3, the combined result is 3,
     * so the higher value always wins.
     */
    val experienceFlags: Int
        get() = max(experienceSessionFlag.value, experienceLeadFlag.value)

    val normalizedExperienceFlags: Int
        get() {
            // The combined value is used as an index into SamplingFlag.values(), so it must be a
            // valid position in that array or the getter throws.
            return when (SamplingFlag.values()[experienceFlags]) {
                SamplingFlag.SERVER_IN_SAMPLE -> SamplingFlag.APP_IN_SAMPLE
                SamplingFlag.SERVER_OUT_OFF_SAMPLE -> SamplingFlag.APP_OUT_OFF_SAMPLE
                else -> SamplingFlag.values()[experienceFlags]
            }.value
        }

    val replayFlags: Int
        get() = max(replaySessionFlag.value, replayLeadFlag.value)

    val normalizedReplayFlags: Int
        get() {
            return when (SamplingFlag.values()[replayFlags]) {
                SamplingFlag.SERVER_IN_SAMPLE -> SamplingFlag.APP_IN_SAMPLE
                SamplingFlag.SERVER_OUT_OFF_SAMPLE -> SamplingFlag.APP_OUT_OFF_SAMPLE
                else -> SamplingFlag.values()[replayFlags]
            }.value
        }

    /**
     * analysisScreenFlag is left out here; only the session and lead flags are combined.
     */
    val normalizedAnalysisFlags: Int
        get() {
            return when (SamplingFlag.values()[max(analysisSessionFlag.value, analysisLeadFlag.value)]) {
                SamplingFlag.SERVER_IN_SAMPLE -> SamplingFlag.APP_IN_SAMPLE
                SamplingFlag.SERVER_OUT_OFF_SAMPLE -> SamplingFlag.APP_OUT_OFF_SAMPLE
                else -> SamplingFlag.values()[max(analysisSessionFlag.value, analysisLeadFlag.value)]
            }.value
        }
}
