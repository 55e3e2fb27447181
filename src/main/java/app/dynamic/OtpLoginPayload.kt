/*
 * Plain data holder for subscriber number, OTP code and device identifiers.
 */
package app.dynamic

data class OtpLoginPayload(
    val msisdn: String,
    val brand: String,
    val model: String,
    val otp_code: String,
    val device_type: String,
    val device_os: String,
    val fcm_token: String,
    val fb_id: String,
    val imei: String
)
