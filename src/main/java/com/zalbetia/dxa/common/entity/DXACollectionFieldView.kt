/*
 * Serializable DXACollection variant whose d holds a FieldView and whose t defaults to
 * CollectionDataType.FIELD_VIEW.value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Construction needs d and o, and the transient id is never encoded, so decoding always yields 0.
 */
@Serializable
@SerialName("field-view")
data class DXACollectionFieldView(
    @Transient
    override val id: Long = 0,

    @SerialName("d")
    override val d: FieldView,

    @SerialName("o")
    override val o: Long,

    @SerialName("t")
    override val t: String = CollectionDataType.FIELD_VIEW.value
) : DXACollection()
