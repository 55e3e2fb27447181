/*
 * Holds one benefit item's usage and remaining figures, prices and display settings, and is
 * Serializable so a whole item, with its nested benefit data, can travel as one object.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

/**
 * Only repurchase, isExtend, isUnlimited and formatted have defaults, and isExtend, isUnlimited
 * and formatted are var, so they can change after construction.
 */
data class Detail(
    val benefitData: BenefitData,
    val confirmDesc: String,
    val icon: String,
    val infoBenefit: InfoBenefit,
    val itemId: String,
    val name: String,
    val percentRemaining: Int,
    val percentUsage: Int,
    val price: String,
    val remaining: String,
    val serviceId: String,
    val total: String,
    val type: String,
    val usage: String,
    val repurchase: Boolean? = false,
    val progressColor: String,
    var isExtend: Boolean = false,
    var isUnlimited: Boolean? = false,
    var formatted: Formatted? = null,
): Serializable
