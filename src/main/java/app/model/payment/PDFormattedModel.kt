/*
 * Holds expiry, price, discount price and volume as strings, with a toString printing all four.
 */
package app.model.payment

data class PDFormattedModel(
    val expired: String,
    val price: String,
    val priceDiscount: String,
    val volume: String
){
    override fun toString(): String {
        return "PDFormattedModel(expired=$expired, price=$price, priceDiscount=$priceDiscount, volume=$volume)"
    }
}
