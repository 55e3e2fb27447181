/*
 * Plain data holder for credentials, subscriber number, device details and an OTP code, with no
 * logic.
 */
package app.dynamic

data class BalancePostModel(
    val username: String,
    val password: String,
    val secret_key: String,
    val msisdn: String,
    val lang: String,
    val brand: String,
    val model: String,
    val otp_code: String,
    val channel: String,
    val version: String,
    val device_os: String
)
