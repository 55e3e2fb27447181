package com.dortedex.net.helper

/** The extra keys ShowAlertActivity is started with. */
object Constants {
    fun getAlertMessageKey() = "alert_message"
    fun getAlertTitleKey() = "alert_title"
    fun getAlertUrlKey() = "alert_url"
    fun getAlertForceUpdateKey() = "alert_force_update"
    fun getAlertDismissTagKey() = "alert_dismiss_tag"
}
