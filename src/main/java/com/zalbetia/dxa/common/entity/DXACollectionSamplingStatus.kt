package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * DXACollectionSamplingStatus class represents data object with json property definition
 * @param id local id, not serialized
 * @param d content object
 * @param o value serialized under "o"
 * @param t name of data
 */
@Serializable
@SerialName("samplingStatus")
data class DXACollectionSamplingStatus(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: SamplingStatus,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.SAMPLING_STATUS.value,
) : DXACollection()
