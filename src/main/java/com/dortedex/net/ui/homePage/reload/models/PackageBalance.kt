/*
 * Holds one package entry from a balance response, with prices as Int and most other fields as
 * String.
 */
package com.dortedex.net.ui.homePage.reload.models

import java.io.Serializable

/**
 * isSelected has a default, so it is the only field a caller need not supply.
 */
data class PackageBalance(
	val service_id : String,
	val subscriber_type : String,
	val name : String,
	val quota : String,
	val price : Int,
	val price_disc : Int,
	val desc : String,
	val confirm_desc : String,
	val status : Int,
	val exp : String,
	val type : String,
	val sort : Int,
	var isSelected: Boolean = false
) : Serializable
