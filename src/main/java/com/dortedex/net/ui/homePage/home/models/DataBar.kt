/*
 * Describes one quota bar, with usage and remaining amounts as strings and percentages as
 * integers.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

/**
 * progressColor and isUnlimited are nullable and default to empty and false.
 */
data class DataBar(
        val dataBar_id : Int,
        val eligibleLocalShow: String,
        val packageName: String,
        val percentRemaining: Int,
        val percentUsage: Int,
        val remaining: String,
        val total: String,
        val usage: String,
        val wordingLocalQuota: String,
        val progressColor: String? = "",
        val isUnlimited: Boolean? = false,
) : Serializable
