/*
 * Groups optional details of a reward claim into one serializable object, all defaulting to null.
 */
package com.dortedex.net.features.lordenix.models

import java.io.Serializable

data class RewardClaimParam(
        val descPackage: String? = null,
        val userId:String ?= null,
        val product: BonusProductModel ?= null,
        val position: Int ?= null,
        val type: String ?= null
): Serializable
