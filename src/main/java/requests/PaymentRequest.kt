package requests

/** The payment the home screen is about to make: the package's service id and type. */
data class PaymentRequest(val serviceId: String = "", val type: String = "")
