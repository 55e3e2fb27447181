/*
 * Wraps a FormMeta as a DXACollection whose t defaults to the FORM_META type value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serial name form-meta replaces the class name, and id is not encoded, so it decodes as 0.
 */
@Serializable
@SerialName("form-meta")
data class DXACollectionFormMeta(
    @Transient override val id: Long = 0,
    override val d: FormMeta,
    override val o: Long,
    override val t: String = CollectionDataType.FORM_META.value
) : DXACollection()
