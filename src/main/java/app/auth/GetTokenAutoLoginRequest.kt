/*
 * Holds only the device type sent when requesting an auto-login token.
 */
package app.auth

data class GetTokenAutoLoginRequest(
    val device_type: String
)
