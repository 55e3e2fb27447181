/*
 * Pairs a total quota with the amount remaining, both as integers.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class DataBarQuote(
    val totalQ: Int,
    val remainQ: Int
) : Serializable
