/*
 * Serializable DXACollection variant holding a list of Image under the serial name "images"; id is
 * @Transient, so it is never written and decodes as 0L.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("images")
data class DXACollectionImages(
    @Transient
    override val id: Long = 0L,
    override val d: List<Image>,
    override val o: Long,
    override val t: String = CollectionDataType.IMAGES.value
): DXACollection()
