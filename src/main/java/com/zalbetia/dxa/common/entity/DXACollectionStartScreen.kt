/*
 * A kotlinx.serialization data class that carries a StartScreen payload in d and overrides the id,
 * d, o and t properties of DXACollection.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(value = "sE")
data class DXACollectionStartScreen(
    @Transient override val id: Long = 0,
    @SerialName(value = "d") override val d: StartScreen,
    @SerialName(value = "o") override val o: Long,
    @SerialName(value = "t") override val t: String = CollectionDataType.SCREEN_START.value,
) : DXACollection()
