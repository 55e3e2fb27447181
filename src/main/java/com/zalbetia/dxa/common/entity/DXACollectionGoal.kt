/*
 * Wraps a Goal in a DXACollection subtype that is serialized under the name "goal".
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("goal")
data class DXACollectionGoal(
    @Transient override val id: Long = 0,
    override val d: Goal,
    override val o: Long,
    override val t: String = CollectionDataType.GOAL.value
) : DXACollection()
