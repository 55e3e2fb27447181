/*
 * Carries an optional formatted total string for an order response.
 */
package app.order2

data class OrderFormatted(val total:String? = null)
