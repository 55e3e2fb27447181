/*
 * Serializable record holding an AppMiscellaneous payload, tagged "aM" in polymorphic encoding.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * t defaults to CollectionDataType.APP_MISC's value, and the transient id decodes as 0.
 */
@Serializable
@SerialName("aM")
internal data class DXACollectionAppMisc(
    @Transient
    override val id: Long = 0,
    override val d: AppMiscellaneous,
    override val o: Long,
    override val t: String = CollectionDataType.APP_MISC.value
) : DXACollection()
