/*
 * Non-null biometric OTP validation result; each field defaults to an empty string.
 */
package app.auth

data class ValidateBiometricOTPModel(
    val title: String = "",
    val description: String = "",
    val tokenBiometric: String = "",

) {
}
