package com.zalbetia.dxa.common.internal.models

/**
 * A representation of the sampling result for multiplatform actions.
 */
internal data class SamplingMultiplatform(
    val stopTrackingDueToSampling: Boolean = false,
    val stopRecordingDueToSampling: Boolean = false
)
