/*
 * Wraps a FieldViewError as a DXACollection whose t defaults to the FIELD_VIEW_ERROR type value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The transient id is skipped when encoding and reads back as 0 after decoding.
 */
@Serializable
@SerialName("field-view-error")
data class DXACollectionFieldViewError(
    @Transient override val id: Long = 0,
    override val d: FieldViewError,
    override val o: Long,
    override val t: String = CollectionDataType.FIELD_VIEW_ERROR.value
) : DXACollection()
