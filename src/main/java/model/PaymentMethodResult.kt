package model

/** The resend button's label while the OTP resend timer runs. */
class PaymentMethodResult(private val timer: String) {
    fun getTimer(): String = timer
}
