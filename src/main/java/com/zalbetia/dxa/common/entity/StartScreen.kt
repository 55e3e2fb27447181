/*
 * Serializable CollectionType record with four required fields and no defaults, so decoding fails
 * when any key is missing.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartScreen(
    @SerialName("sN") val sN: String,
    @SerialName("sI") val sI: Int,
    @SerialName("sT") val sT: Long,
    @SerialName("o") val o: String
) : CollectionType()
