/*
 * The OS name and an optional OS type, sent with requests.
 */
package app.request

data class PlatformInfo(val osName: String, val osType: String?)
