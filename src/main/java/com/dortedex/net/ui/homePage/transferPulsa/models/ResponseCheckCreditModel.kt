/*
 * Holds a single integer charge value from a credit-check response.
 */
package com.dortedex.net.ui.homePage.transferPulsa.models

data class ResponseCheckCreditModel(
    val charge: Int
)
