/*
 * Serializable crash record; only time must be given, and the other fields have defaults (signal
 * is -1).
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class Crash(
    val symbols: List<String> = listOf(),
    val signal: Int = -1,
    val time: Long,
    val desc: String? = null
) : CollectionType()
