/*
 * Pairs a reference id with ActionAkuLaku actions, passed as Java Serializable rather than through
 * a Parcel.
 */
package com.dortedex.net.payment.models

import java.io.Serializable

data class DataAkuLaku(
    val referenceId: String? = "",
    val actions: ActionAkuLaku? = null
) : Serializable
