package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * DXACollectionScrollAttention class represents data object with json property definition
 * @param id local id, not serialized
 * @param d content object
 * @param o value serialized under "o"
 * @param t name of data
 */
@Serializable
@SerialName("scroll")
data class DXACollectionScrollAttention(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: List<Attention>,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.SCROLL_ATTENTION.value,
) : DXACollection()
