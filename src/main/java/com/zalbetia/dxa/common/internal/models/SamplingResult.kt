package com.zalbetia.dxa.common.internal.models

/**
 * Every field defaults to true, so a default instance allows all collection.
 */
internal data class SamplingResult(
    /** Whether experience data should be collected.  */
    val isExperienceDataCollectable: Boolean = true,
    /** Whether analysis data should be collected.  */
    val isAnalysisDataCollectable: Boolean = true,
    /** Whether replay data should be collected.  */
    val isReplayDataCollectable: Boolean = true
)
