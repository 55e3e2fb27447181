/*
 * Serializable DXACollection variant holding one Performance value under the serial name
 * "performance"; because id is @Transient, decoding always leaves it at 0L, and t defaults to
 * PERFORMANCE.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("performance")
data class DXACollectionPerformance(
    @Transient
    override val id: Long = 0L,
    override val d: Performance,
    override val o: Long,
    override val t: String = CollectionDataType.PERFORMANCE.value
): DXACollection()
