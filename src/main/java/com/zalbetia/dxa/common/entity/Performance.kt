/*
 * Serializable CollectionType record whose fields use short JSON keys; every field has a default,
 * so decoding tolerates missing keys.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Because offset is Transient, decoding always leaves it at 0L.
 */
@Serializable
data class Performance (
    @SerialName("b") val b: Float = 0f,
    @SerialName("c") val c: Float = 0f,
    @SerialName("m") val m: Float = 0f,
    @SerialName("nC") val nC: Int = 1,
    @SerialName("mM")val mM: Float = 0f,
    @Transient val offset: Long = 0L,    // not serialized
    @SerialName("uS") val uS: String? = null
) : CollectionType()
