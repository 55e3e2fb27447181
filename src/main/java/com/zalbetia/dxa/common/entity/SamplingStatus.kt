/*
 * Serializable CollectionType record: only analysisDataStatusPage may be absent or null, while the
 * other Int fields are required.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class SamplingStatus (
    val experienceDataStatus:Int,
    val analysisDataStatusSession:Int,
    val analysisDataStatusPage:Int? = null,
    val replayDataStatus:Int
) : CollectionType()
