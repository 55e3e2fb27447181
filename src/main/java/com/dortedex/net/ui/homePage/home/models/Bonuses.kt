/*
 * Pairs a non-null list of bonus detail entries with a non-null summary.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class Bonuses(
    val detail: List<Detail>,
    val summary: Summary
) : Serializable
