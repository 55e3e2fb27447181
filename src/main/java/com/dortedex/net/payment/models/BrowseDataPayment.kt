/*
 * Serializable holder for a payment reference id and two checkout URLs, all nullable.
 */
package com.dortedex.net.payment.models

import java.io.Serializable

data class BrowseDataPayment(
    val referenceId: String? = "",
    val desktopWebCheckoutUrl: String? = "",
    val mobileWebCheckoutUrl: String? = ""
) : Serializable
