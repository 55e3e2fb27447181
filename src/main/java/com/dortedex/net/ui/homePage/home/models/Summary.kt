/*
 * Summary of the active package's quota: total, usage, remaining and percentages, with flags and
 * amounts kept as strings.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class Summary(
	val activePackage: Int,
	val activeUntil: String,
	val isUnlimited: String,
	val percentRemaining: Int,
	val percentSisaHari: Int,
	val percentUsage: Int,
	val regPackage: String,
	val remaining: String,
	val sisaHari: String,
	val soccd: String,
	val total: String,
	val usage: String,
	val wordingInfoTotalQuota: String
):Serializable
