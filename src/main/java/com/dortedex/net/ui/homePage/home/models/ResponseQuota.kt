/*
 * Top-level quota response holding bonuses, status, transaction id and the result.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class ResponseQuota(
	val bonuses: Bonuses,
	val msisdn: String,
	val result: Result,
	val status: String,
	val txid: Int
): Serializable
