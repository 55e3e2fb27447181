/*
 * Holds a cart list plus count, saving and total amounts defaulting to zero.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

data class ResponseListSingleCheckOut(
		val cart: List<Cart>,
		val countCart: Int = 0,
		val savingAmount: Int = 0,
		val totalAmount: Int = 0
)
