/*
 * Loads native-lib on construction and returns its native notification URL through
 * NotificationApi.
 */
package com.dortedex.net.nativelib.api.notification

import com.dortedex.net.nativelib.api.notification.NotificationApi

class NotificationApiImpl : NotificationApi {

    init {
        System.loadLibrary("native-lib")
    }

    private external fun getNotificationApiUrl(): String

    override fun getNotificationUrl(): String {
        return getNotificationApiUrl()
    }
}
