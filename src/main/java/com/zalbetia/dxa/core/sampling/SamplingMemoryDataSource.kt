/*
 * Keeps the current Sampling in memory and lets callers override its per-type session flags. If no
 * Sampling is held yet, experience, analysis and replay overrides wait in pending fields until the
 * next put, which applies them, clears them and then stores the object. Once a Sampling is held,
 * overrides are written onto it directly. Every override except the analysis-screen one also sets
 * the matching lead flag to SERVER_DECISION.
 */
package com.zalbetia.dxa.core.sampling

import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod
import com.zalbetia.dxa.common.enums.SamplingType
import com.zalbetia.dxa.common.internal.models.Sampling

internal class SamplingMemoryDataSource {

    private var sampling: Sampling? = null

    private var customerExperienceSessionFlag: SamplingFlag? = null
    private var customerAnalysisSessionFlag: SamplingFlag? = null
    private var customerReplaySessionFlag: SamplingFlag? = null

    /**
     * Yields 1 only when the normalized value equals APP_IN_SAMPLE's value; null or any other
     * value yields 0.
     */
    private fun postSamplingFlag(normalizedFlag: Int?) = normalizedFlag?.takeIf { it == SamplingFlag.APP_IN_SAMPLE.value }?.let { 1 } ?: 0

    private fun updateAnalysisFlags(sampling: Sampling, flag: SamplingFlag) {
        sampling.analysisSessionFlag = flag
        sampling.analysisLeadFlag = SamplingFlag.SERVER_DECISION
    }

    private fun updateExperienceFlags(sampling: Sampling, flag: SamplingFlag) {
        sampling.experienceSessionFlag = flag
        sampling.experienceLeadFlag = SamplingFlag.SERVER_DECISION
        // Only APP_OUT_OFF_SAMPLE sets this to true, and any other flag resets it to false.
        sampling.shouldNotifyNotCollect = flag == SamplingFlag.APP_OUT_OFF_SAMPLE
    }

    private fun updateReplayFlags(sampling: Sampling, flag: SamplingFlag) {
        sampling.replaySessionFlag = flag
        sampling.replayLeadFlag = SamplingFlag.SERVER_DECISION
    }

    /**
     * True when the experience flag holds either app-side value, in or out of sample; false when
     * no Sampling is held.
     */
    fun customerForcedAnalytics(): Boolean {
        return sampling?.experienceSessionFlag == SamplingFlag.APP_IN_SAMPLE ||
            sampling?.experienceSessionFlag == SamplingFlag.APP_OUT_OFF_SAMPLE
    }

    fun customerForcedRecording(): Boolean {
        return sampling?.replaySessionFlag == SamplingFlag.APP_IN_SAMPLE ||
            sampling?.replaySessionFlag == SamplingFlag.APP_OUT_OFF_SAMPLE
    }

    fun get(): Sampling? = sampling

    fun invalidate() {
        sampling = null
    }

    fun isWeightedForExperience(): Boolean = sampling?.experienceMethod == SamplingMethod.WEIGHTED
    fun isWeightedForReplay(): Boolean = sampling?.replayMethod == SamplingMethod.WEIGHTED

    /**
     * Pending overrides are applied to the incoming object before it is stored, so get never
     * returns it without them; each is cleared so it applies to one put only.
     */
    fun put(sampling: Sampling) {
        customerExperienceSessionFlag?.let {
            updateExperienceFlags(sampling, it)
            customerExperienceSessionFlag = null
        }
        customerAnalysisSessionFlag?.let {
            updateAnalysisFlags(sampling, it)
            customerAnalysisSessionFlag = null
        }
        customerReplaySessionFlag?.let {
            updateReplayFlags(sampling, it)
            customerReplaySessionFlag = null
        }
        this.sampling = sampling
    }

    fun updateSessionFlag(type: SamplingType, flag: SamplingFlag) {
        sampling?.let {
            when (type) {
                SamplingType.EXPERIENCE -> updateExperienceFlags(it, flag)
                SamplingType.ANALYSIS -> updateAnalysisFlags(it, flag)
                // An analysis-screen override leaves the lead flag as it is, and it is dropped
                // rather than kept pending when no Sampling is held.
                SamplingType.ANALYSIS_SCREEN -> it.analysisScreenFlag = flag
                SamplingType.REPLAY -> updateReplayFlags(it, flag)
                else -> return
            }
        } ?: run {
            // No sampling yet: keep the customer's flag until the next put
            when (type) {
                SamplingType.EXPERIENCE -> customerExperienceSessionFlag = flag
                SamplingType.ANALYSIS -> customerAnalysisSessionFlag = flag
                SamplingType.REPLAY -> customerReplaySessionFlag = flag
                else -> return
            }
        }
    }

    /**
     * Returns null unless the experience method is WEIGHTED; otherwise 1 or 0, for example 0 when
     * normalizedExperienceFlags is null.
     */
    fun postSamplingFlag(): Int? {
        return if (isWeightedForExperience()) {
            postSamplingFlag(this.sampling?.normalizedExperienceFlags)
        } else {
            null
        }
    }
}
