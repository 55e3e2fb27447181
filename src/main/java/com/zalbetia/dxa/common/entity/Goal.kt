/*
 * Serializable CollectionType record that requires a conid when decoded and may carry a conv
 * value, while its offset exists only in memory.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Goal(
    var conid: String,
    // Written only when it differs from the default
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var conv: Double? = 0.0,
    @Transient
    val offset: Long = 0
) : CollectionType()
