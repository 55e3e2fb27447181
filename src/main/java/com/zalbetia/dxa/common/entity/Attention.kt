/*
 * Serializable data record holding two Ints and a mutable Long, stored as a CollectionType
 * subtype.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class Attention(
    val oY: Int,
    val sH: Int,
    var fT: Long
) : CollectionType() {
    override fun toString(): String {
        return "Attention(oY=$oY, sH=$sH, fT=$fT)"
    }
}
