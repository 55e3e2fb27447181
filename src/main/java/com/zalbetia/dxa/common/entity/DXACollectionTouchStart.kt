/*
 * Models a touch-begin collection record that carries TouchEvent entries and serializes as a
 * DXACollection subtype.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The transient id is never written and decodes back as its default of 0.
 */
@Serializable
@SerialName("tB")
data class DXACollectionTouchStart(
    @Transient override val id: Long = 0,
    override val d: List<TouchEvent>,
    override val o: Long,
    override val t: String = CollectionDataType.TOUCH_BEGIN.value
): DXACollection()
