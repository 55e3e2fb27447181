package model

/**
 * The forgot-number answer: data holds the subscriber's number, encrypted with the salt key.
 */
data class ForgotMsisdnResponse(
    val data: String = ""
)
