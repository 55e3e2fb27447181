/*
 * Holds the FCM token and the OEM token together as two strings.
 */
package app.core.model

data class PushTokens(val fcmToken: String, val oemToken: String)
