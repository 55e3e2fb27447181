package models

/** The OTP code a data-binding layout shows. */
data class OtpState(val otpcode: String = "")
