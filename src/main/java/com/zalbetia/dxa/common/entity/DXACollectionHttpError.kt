/*
 * Wraps an HttpError in a DXACollection subtype that is serialized under the name "httperror".
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("httperror")
data class DXACollectionHttpError(
    @Transient override val id: Long = 0,
    override val d: HttpError,
    override val o: Long,
    override val t: String = CollectionDataType.HTTP_ERROR.value
) : DXACollection()
