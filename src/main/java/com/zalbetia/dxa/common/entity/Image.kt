/*
 * Describes one image as a serializable CollectionType, writing name, duration, index and size
 * under prefixed keys such as sName.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * timestamp keeps its own key; path and endTimestamp are skipped, so decoded copies get their
 * defaults.
 */
@Serializable
data class Image(
        @SerialName("sName")
        val name: String,
        @SerialName("sDuration")
        var duration: Long = 0,
        @SerialName("sIndex")
        var index: Int,
        @SerialName("sWidth")
        val width: Int,
        @SerialName("sHeight")
        val height: Int,
        val timestamp: Long = 0,
        @Transient
        val path: String = "",
        @Transient
        val endTimestamp: Long = 0
) : CollectionType()
