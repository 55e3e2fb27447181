/*
 * Holds one purchasable denomination. Java serialization also needs each bonus element to be
 * serializable. isSelected, the only var, defaults to false and counts in equals.
 */
package com.dortedex.net.models

import app.zenvavik.BonusModel as DenominationBonus
import java.io.Serializable

data class Denominations(
    val id: Int,
    val code: String,
    val currency: String,
    val amount: String,
    val previousAmount: String,
    val displayName: String,
    val frequency: String,
    val bonus: List<DenominationBonus>,
    val productId: Int,
    var isSelected: Boolean = false
) : Serializable
