/*
 * Holds the same nine string fields as Data, but with no defaults, so each must be supplied.
 */
package com.dortedex.net.ui.homePage.buyPackage.melderen.models

import java.io.Serializable

data class MeldeRenOrderResponse(
val amount: String,
val created_at: String,
val expiredTime: String,
val msisdn: String,
val orderCode: String,
val orderId: String,
val productName: String,
val serviceId: String,
val codeDigit :String
): Serializable
