/*
 * Holds one product history entry as read-only strings plus an unlimited flag; every field except
 * isUnlimited defaults to empty.
 */
package app.product.model

data class ProductHistoryModel(
    val productId : String = "",
    val name : String = "",
    val expiry : String = "",

    val volume : String = "",
    val volumeUnit : String = "",
    val volumeBackgroundColor : String = "",

    val offerLocation : String = "",

    val type : String = "",
    val isUnlimited : Boolean
)
