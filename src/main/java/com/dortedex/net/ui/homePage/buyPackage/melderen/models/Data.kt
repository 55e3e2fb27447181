package com.dortedex.net.ui.homePage.buyPackage.melderen.models

import java.io.Serializable

/**
 * Every field defaults to an empty string, so Data() builds the all-empty value that
 * MeldeRenStatusResponse uses by default.
 */
data class Data(
    val amount: String = "",
    val created_at: String = "",
    val expiredTime: String = "",
    val msisdn: String = "",
    val orderCode: String = "",
    val orderId: String = "",
    val productName: String = "",
    val serviceId: String = "",
    val codeDigit: String = ""
) : Serializable
