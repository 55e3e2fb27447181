/*
 * Records one network request, with host, method, code, timing, byte counts and error, as a
 * serializable CollectionType.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * queryParams and offset are not serialized and decode to their defaults.
 */
@Serializable
data class Network(
    val host: String,
    @Transient
    val queryParams: String = "",
    var parameters: String,
    val method: String,
    val code: Int,
    val dateRequest: Long,
    val duration: Long,
    val bytesSent: Long,
    val bytesReceived: Long,
    val error: String,
    val `private`: Boolean,
    @Transient
    val offset: Long = 0
) : CollectionType()
