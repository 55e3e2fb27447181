/*
 * Serializable record holding an AppError payload, tagged "applicationError" in polymorphic
 * encoding.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("applicationError")
internal data class DXACollectionAppError(
    @Transient
    override val id: Long = 0,
    override val d: AppError,
    override val o: Long,
    override val t: String = CollectionDataType.APP_ERROR.value
) : DXACollection()
