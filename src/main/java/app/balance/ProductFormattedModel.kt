/*
 * Holds six product values as strings, each defaulting to empty, so callers can pass only some of
 * them.
 */
package app.balance

data class ProductFormattedModel (
    val priceDiscount: String = "",
    val expired: String = "",
    val price: String = "",
    val volume: String = "",
    val remainingPercent: String = "",
    val remaining: String = ""
)
