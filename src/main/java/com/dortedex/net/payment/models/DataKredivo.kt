/*
 * Pairs a reference id with ActionKredivo actions, passed as Java Serializable rather than through
 * a Parcel.
 */
package com.dortedex.net.payment.models

import java.io.Serializable

data class DataKredivo(
    val referenceId: String? = "",
    val actions: ActionKredivo? = null
) : Serializable
