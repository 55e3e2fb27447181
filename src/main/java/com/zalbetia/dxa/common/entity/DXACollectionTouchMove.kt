/*
 * Matches the touch-end record field for field; only the polymorphic name tM and the default t of
 * TOUCH_MOVE differ, so both decode d as a TouchEvent list.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Nothing here bounds the size of d, so an empty TouchEvent list still builds a valid record.
 */
@Serializable
@SerialName(value = "tM")
data class DXACollectionTouchMove(
    @Transient override val id: Long = 0,
    @SerialName(value = "d") override val d: List<TouchEvent>,
    @SerialName(value = "o") override val o: Long,
    @SerialName(value = "t") override val t: String = CollectionDataType.TOUCH_MOVE.value,
) : DXACollection()
