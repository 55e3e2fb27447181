/*
 * Carries a total and a remaining quote-check count as two serializable integers.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class ParamQuoteCheck(
    val totalQuoteCheck: Int,
    val RemainQuoteCheck: Int
): Serializable
