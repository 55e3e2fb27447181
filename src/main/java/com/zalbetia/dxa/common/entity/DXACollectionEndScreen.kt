/*
 * Serializable DXACollection variant with a String d that defaults to empty and a t that defaults
 * to CollectionDataType.SCREEN_END.value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Polymorphic encoding tags this class as "aE", and o is the only argument a caller must supply.
 */
@Serializable
@SerialName("aE")
data class DXACollectionEndScreen(
    @Transient
    override val id: Long = 0,

    @SerialName("d")
    override val d: String = "",

    @SerialName("o")
    override val o: Long,

    @SerialName("t")
    override val t: String = CollectionDataType.SCREEN_END.value
) : DXACollection()
