/*
 * A kotlinx.serialization data class whose d carries a list of TouchEvent values, overriding the
 * id, d, o and t properties of DXACollection.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(value = "tE")
data class DXACollectionTouchEnd(
    @Transient override val id: Long = 0,
    @SerialName(value = "d") override val d: List<TouchEvent>,
    @SerialName(value = "o") override val o: Long,
    @SerialName(value = "t") override val t: String = CollectionDataType.TOUCH_END.value,
) : DXACollection()
