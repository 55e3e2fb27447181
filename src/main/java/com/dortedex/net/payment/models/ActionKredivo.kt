/*
 * Serializable pair of desktop and mobile web checkout URLs, each empty by default.
 */
package com.dortedex.net.payment.models

import java.io.Serializable

data class ActionKredivo(
    val desktopWebCheckoutUrl: String? = "",
    val mobileWebCheckoutUrl: String? = "",
) : Serializable
