package requests

/** Body of the transfer-balance check: the receiving number and the amount to send. */
data class CheckCreditRequest(val msisdnb: String, val amount: Int)
