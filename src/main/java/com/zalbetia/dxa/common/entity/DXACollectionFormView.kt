/*
 * Wraps a FormView as a DXACollection whose t defaults to the FORM_VIEW type value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * d, o and t are encoded under serial name form-view, while the transient id reads back as 0.
 */
@Serializable
@SerialName("form-view")
data class DXACollectionFormView(
    @Transient override val id: Long = 0,
    override val d: FormView,
    override val o: Long,
    override val t: String = CollectionDataType.FORM_VIEW.value
) : DXACollection()
