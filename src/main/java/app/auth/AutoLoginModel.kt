/*
 * Non-null auto-login device data; every field defaults to an empty string.
 */
package app.auth

data class AutoLoginModel(
    val token: String = "",
    val deviceType: String = "",
    val deviceOs: String = "",
    val brand: String = "",
    val model: String = ""
)
