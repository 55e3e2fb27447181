/*
 * Request body that pairs a msisdnb string with an integer amount.
 */
package transfer.model

data class CheckCreditBody(
    val msisdnb:String,
    val amount:Int
)
