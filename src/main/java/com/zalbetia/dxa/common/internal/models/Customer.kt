/*
 * Pairs account and property ids with a session id.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.internal.logic.GloballyUniqueId

data class Customer(
    val accountId: Long,
    val propertyId: Long
){
    /**
     * A body property, so data-class equals, hashCode and toString ignore it, and copy reruns this
     * initializer.
     */
    var sessionId: String = GloballyUniqueId.get()
}
