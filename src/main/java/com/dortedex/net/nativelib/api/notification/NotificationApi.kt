/*
 * Declares a single getter that returns the notification URL as a string.
 */
package com.dortedex.net.nativelib.api.notification

interface NotificationApi {
    fun getNotificationUrl(): String
}
