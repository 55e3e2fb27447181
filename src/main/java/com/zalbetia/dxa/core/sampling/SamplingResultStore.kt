package com.zalbetia.dxa.core.sampling

import com.zalbetia.dxa.common.internal.models.SamplingResult

/**
 * This class is just responsible to store the result of sampling
 */
class SamplingResultStore {
    /**
     * Starts with a default result, so get never returns null, even before the first put.
     */
    private var samplingResult: SamplingResult = SamplingResult()

    internal fun get(): SamplingResult = samplingResult

    internal fun put(samplingResult: SamplingResult) {
        this.samplingResult = samplingResult
    }
}
