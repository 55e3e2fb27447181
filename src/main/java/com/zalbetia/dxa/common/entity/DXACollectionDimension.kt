/*
 * Serializable DXACollection variant whose d holds a CustomDimension and whose t defaults to
 * CollectionDataType.DIMENSION.value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The id is transient, so it is left out of encoded output and reads back as 0 after decoding.
 */
@Serializable
@SerialName("dimension")
data class DXACollectionDimension(
    @Transient
    override val id: Long = 0,

    @SerialName("d")
    override val d: CustomDimension,

    @SerialName("o")
    override val o: Long,

    @SerialName("t")
    override val t: String = CollectionDataType.DIMENSION.value
) : DXACollection()
