/*
 * Serializable DXACollection variant holding one Network value under the serial name "network"; id
 * is left out of serialization, and t defaults to CollectionDataType.NETWORK.value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("network")
data class DXACollectionNetwork(
    @Transient
    override val id: Long = 0L,
    override val d: Network,
    override val o: Long,
    override val t: String = CollectionDataType.NETWORK.value
): DXACollection()
